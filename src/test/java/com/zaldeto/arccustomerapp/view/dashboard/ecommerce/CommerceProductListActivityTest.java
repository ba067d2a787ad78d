/*
 * Robolectric tests of the category product list, each opened by openCategory() from a deep-link
 * intent with a store id and a category id. Before each test, member 101, pincode 560001 and a
 * list type are set. Each test waits for the first product-list call before touching the screen,
 * so any later call counts as a reload. The tests cover four flows: adding a product to the cart
 * after a pincode check, refusing a store that doesn't deliver, a filter screen whose result
 * narrows the list, and typed searches where only the latest answer counts. A fifth test enters a
 * new pincode in a sheet, which empties the cart and reloads the list. The two lookup helpers
 * return a sheet only once its view exists.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ecommerce;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.ecommerce.bottomSheet.FilterBottomSheet;
import com.zaldeto.arccustomerapp.view.dashboard.ecommerce.bottomSheet.PincodeBottomSheet;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CommerceProductListActivityTest extends ServerTestBase {

    @Before
    public void signedInMemberWithAPincode() {
        PrefsManager.getInstance().putString("USER_ID", "101");
        PrefsManager.getInstance().putString("PRODUCT_CART_PINCODE", "560001");
        // This is a static field on the application class rather than a prefs entry, so it is set
        // again before every test.
        AppApplication.ecommerceProductListType = "2";
    }

    /**
     * Set by openCategory so the filter test can pause and resume the same list activity around
     * the result it delivers.
     */
    private ActivityController<CommerceProductListActivity> controller;

    private CommerceProductListActivity openCategory(String storeId, String categoryId) {
        Intent open = AppUtils.buildDeepLinkIntent(ApplicationProvider.getApplicationContext(),
                "ECOMMERCE_PRODUCT_LIST", storeId, categoryId, "", null, "");
        controller = Robolectric.buildActivity(CommerceProductListActivity.class, open).setup();
        // Tests compare later product-list counts against this first load, so a count of 2 means
        // one reload.
        waitForRequests("ecommerce/product-list/", 1);
        return controller.get();
    }

    /** A category's products are listed; "Add" checks the pincode and puts one in the member's cart. */
    @Test
    public void addingAProductPutsItInTheCart() {
        CommerceProductListActivity products = openCategory("1", "11");
        RecyclerView list = products.findViewById(R.id.rvProduct);
        StoreListingActivityTest.layout(list);
        // Category 11 of store 1 holds exactly two products in the stub data.
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(text(list), text(list).contains("Grilled Chicken Bowl"));

        // Position 1 is the second product; its variant 1012 is what must land in the cart, with
        // quantity 1.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lblAdd).performClick();
        waitForRequests("ecommerce/product-pincode-verification/", 1);
        waitForRequests("ecommerce/add-cart/", 1);

        List<Map<String, Object>> cart = Store.where("shopCarts", "CustomerUserId", "101");
        assertEquals(1, cart.size());
        assertEquals("1012", cart.get(0).get("ProductVariantId"));
        assertEquals("1", cart.get(0).get("Quantity"));
    }

    /** A store that does not deliver to the member's pincode puts nothing in the cart. */
    @Test
    public void aProductNotDeliveredToThePincodeIsNotAdded() {
        // Overrides the 560001 set in setUp, so that store 2 is checked against a pincode it does
        // not serve.
        PrefsManager.getInstance().putString("PRODUCT_CART_PINCODE", "560002");
        CommerceProductListActivity products = openCategory("2", "21");
        RecyclerView list = products.findViewById(R.id.rvProduct);
        StoreListingActivityTest.layout(list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lblAdd).performClick();
        waitForRequests("ecommerce/product-pincode-verification/", 1);

        // Zero add-cart calls after the verification call shows that the failed check stops the
        // flow before any cart request.
        assertEquals(0, requests("ecommerce/add-cart/"));
        assertTrue(Store.where("shopCarts", "CustomerUserId", "101").isEmpty());
    }

    /** The filter screen's category pick comes back to the list, which reloads with it. */
    @Test
    public void aCategoryPickedInTheFilterNarrowsTheList() {
        // An empty category id opens the list unfiltered, so the later request with category 12
        // and its single item show the filter's effect.
        CommerceProductListActivity products = openCategory("1", "");
        products.findViewById(R.id.imgFilter).performClick();
        Intent filterIntent = nextStarted(products);
        assertEquals(ProductFilterActivity.class.getName(), className(filterIntent));

        ProductFilterActivity filter = Robolectric.buildActivity(ProductFilterActivity.class, filterIntent).setup().get();
        waitForRequests("ecommerce/filter-products/", 1);
        filter.findViewById(R.id.spCategory).performClick();
        waitFor("the category sheet", () -> sheet(filter) != null);
        RecyclerView categories = sheet(filter).getView().findViewById(R.id.rvFilter);
        StoreListingActivityTest.layout(categories);
        assertTrue(text(categories), text(categories).contains("Salads"));
        // The second category row is picked; its id 12 is what the reloaded list request must
        // carry.
        categories.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.container).performClick();
        filter.findViewById(R.id.lblApply).performClick();
        // The filter screen finishes with result code 125, and that same code and its result
        // intent are handed back to the list below.
        assertEquals(125, shadowOf(filter).getResultCode());

        // The result is delivered while the list is paused, and the list resumes afterwards,
        // following the order Android uses when a started activity returns.
        controller.pause();
        shadowOf(products).receiveResult(filterIntent, 125, shadowOf(filter).getResultIntent());
        controller.resume();
        waitForRequests("ecommerce/product-list/", 2);

        assertEquals("12", lastRequest("ecommerce/product-list/").field("ProductCategoryId"));
        RecyclerView list = products.findViewById(R.id.rvProduct);
        StoreListingActivityTest.layout(list);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(text(list), text(list).contains("Paneer Salad"));
    }

    /** Typing on while a search is still answering lists only the latest search's products, once. */
    @Test
    public void aSearchTypedOnListsOnlyTheLatestResults() throws InterruptedException {
        CommerceProductListActivity products = openCategory("1", "");
        // Two quick edits, so the "gr" search may still be answering when "grilled" is typed.
        products.searchEditText.setText("gr");
        products.searchEditText.setText("grilled");
        waitFor("the search's answer", () -> !products.productList.isEmpty());
        // The pause gives a late answer to the earlier search time to arrive, and idling the main
        // looper runs any queued work. A stale or doubled answer would then show up as a size
        // other than 2.
        Thread.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals("grilled", lastRequest("ecommerce/product-list/").field("ProductSearch"));
        assertEquals(2, products.productList.size());
    }

    /** A pincode entered in the pincode sheet is kept, the cart is emptied and the list is loaded for it. */
    @Test
    public void aNewPincodeEmptiesTheCartAndReloads() {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("CartId", "1");
        row.put("CustomerUserId", "101");
        row.put("ProductId", "102");
        row.put("ProductVariantId", "1021");
        row.put("Quantity", "1");
        // A cart row for member 101 is seeded so that the empty check below proves the cart was
        // cleared.
        Store.insert("shopCarts", row);
        CommerceProductListActivity products = openCategory("1", "12");
        products.findViewById(R.id.lytPincode).performClick();
        waitFor("the pincode sheet", () -> pincodeSheet(products) != null);
        PincodeBottomSheet sheet = pincodeSheet(products);
        sheet.pincodeInput.setText("560002");
        sheet.getView().findViewById(R.id.txtSubmit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForRequests("ecommerce/clear-cart/", 1);
        waitForRequests("ecommerce/product-list/", 2);

        // The new pincode is kept in prefs, not only shown, so later screens read 560002.
        assertEquals("560002", PrefsManager.getInstance().getString("PRODUCT_CART_PINCODE", ""));
        assertTrue(Store.where("shopCarts", "CustomerUserId", "101").isEmpty());
        assertEquals("560002", lastRequest("ecommerce/product-list/").field("PinCode"));
        assertTrue(text(products.pincodeLabel), text(products.pincodeLabel).contains("560002"));
    }

    /**
     * Returns the shown PincodeBottomSheet with a view, or null, so waitFor can poll on it.
     */
    private static PincodeBottomSheet pincodeSheet(CommerceProductListActivity products) {
        for (Fragment fragment : products.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PincodeBottomSheet && fragment.getView() != null) {
                return (PincodeBottomSheet) fragment;
            }
        }
        return null;
    }

    /**
     * Same lookup on the filter screen, for its FilterBottomSheet.
     */
    private static FilterBottomSheet sheet(ProductFilterActivity filter) {
        for (Fragment fragment : filter.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FilterBottomSheet && fragment.getView() != null) {
                return (FilterBottomSheet) fragment;
            }
        }
        return null;
    }
}
