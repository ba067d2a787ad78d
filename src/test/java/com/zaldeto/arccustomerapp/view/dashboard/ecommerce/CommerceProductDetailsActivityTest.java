/*
 * Robolectric tests that open the product details screen from a deep-link intent and check both
 * what it shows and what it sends to the stub server. Before each test, member 101 and delivery
 * pincode 560001 are stored in prefs for the screen's requests to use. One test picks the second
 * size in the variant sheet and checks that the variant id and price change. The other seeds a
 * cart row, changes the pincode, confirms the dialog, and checks three things: the cart is empty,
 * and both the pincode check and the reload carry the new pincode. sheet() finds the variant
 * bottom sheet once it has a view.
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
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.ecommerce.bottomSheet.VariantFilterSheet;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CommerceProductDetailsActivityTest extends ServerTestBase {

    @Before
    public void signedInMemberWithAPincode() {
        PrefsManager.getInstance().putString("USER_ID", "101");
        // 560001 is the starting delivery area; the second test replaces it with 560002 through
        // the screen itself.
        PrefsManager.getInstance().putString("PRODUCT_CART_PINCODE", "560001");
    }

    /** A product opens with its price; picking another size loads that variant. */
    @Test
    public void pickingASizeLoadsThatVariant() {
        Intent open = AppUtils.buildDeepLinkIntent(ApplicationProvider.getApplicationContext(),
                "ECOMMERCE_PRODUCT_DETAILS", "101", "1011", "", null, "");
        CommerceProductDetailsActivity details = Robolectric.buildActivity(CommerceProductDetailsActivity.class, open).setup().get();
        // The price is read only after the first product-details call, which is the screen's
        // initial load, so 225 belongs to the default variant 1011.
        waitForRequests("ecommerce/product-details/", 1);
        assertTrue(text(details.newPriceText), text(details.newPriceText).contains("225"));

        details.findViewById(R.id.txtSecondVariant).performClick();
        waitFor("the variant sheet", () -> sheet(details) != null);
        RecyclerView variants = sheet(details).getView().findViewById(R.id.rvFilter);
        StoreListingActivityTest.layout(variants);
        assertTrue(text(variants), text(variants).contains("Large"));
        // Position 1 is the second variant, Large. Its id 1012 and price 290 both differ from
        // variant 1011 at 225, so the two asserts below can only pass after a real reload.
        variants.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitForRequests("ecommerce/product-details/", 2);

        assertEquals("1012", lastRequest("ecommerce/product-details/").field("ProductVarientId"));
        assertTrue(text(details.newPriceText), text(details.newPriceText).contains("290"));
    }

    /** A new delivery pincode empties the cart, then the product is checked again for that pincode. */
    @Test
    public void changingThePincodeClearsTheCartAndChecksAgain() {
        // The row belongs to member 101, the signed-in member, so the empty query below shows that
        // clear-cart removed that member's cart.
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("CartId", "1");
        row.put("CustomerUserId", "101");
        row.put("ProductId", "201");
        row.put("ProductVariantId", "2011");
        row.put("Quantity", "1");
        Store.insert("shopCarts", row);
        Intent open = AppUtils.buildDeepLinkIntent(ApplicationProvider.getApplicationContext(),
                "ECOMMERCE_PRODUCT_DETAILS", "101", "1011", "", null, "");
        CommerceProductDetailsActivity details = Robolectric.buildActivity(CommerceProductDetailsActivity.class, open).setup().get();
        waitForRequests("ecommerce/product-details/", 1);

        details.pincodeInput.setText("560002");
        details.findViewById(R.id.lblChangeDelivery).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForRequests("ecommerce/clear-cart/", 1);
        // The second product-details call is the reload for the new pincode; the asserts below
        // read its fields.
        waitForRequests("ecommerce/product-details/", 2);

        assertTrue(Store.where("shopCarts", "CustomerUserId", "101").isEmpty());
        assertEquals("560002", lastRequest("ecommerce/product-pincode-verification/").field("PinCode"));
        assertEquals("560002", lastRequest("ecommerce/product-details/").field("PinCode"));
    }

    /**
     * Returns the first attached VariantFilterSheet whose view exists, or null otherwise. waitFor
     * can then poll until the sheet is on screen, and callers can use getView() right away.
     */
    private static VariantFilterSheet sheet(CommerceProductDetailsActivity details) {
        for (Fragment fragment : details.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof VariantFilterSheet && fragment.getView() != null) {
                return (VariantFilterSheet) fragment;
            }
        }
        return null;
    }
}
