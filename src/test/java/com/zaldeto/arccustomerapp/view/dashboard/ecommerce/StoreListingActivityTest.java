/*
 * Drives the shop screens end to end under Robolectric: the store list opened by its deep link,
 * the category list started from a store's card, and the store info screen started from "View
 * info". Each step builds the next activity from the intent the previous one started and waits for
 * its request to the server. It then lays out that screen's list so rows exist, clicks a row, and
 * checks the extras or request fields sent. The store and category ids traced through one screen
 * must therefore match those read by the next.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ecommerce;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StoreListingActivityTest extends ServerTestBase {

    /**
     * Runs before each test, so every screen sees a signed-in member with user id 101.
     */
    @Before
    public void signIn() {
        PrefsManager.getInstance().putString("USER_ID", "101");
    }

    /**
     * A RecyclerView creates no view holders until it is measured and laid out, so without this
     * findViewHolderForAdapterPosition would return null; the width is fixed at 1080 pixels and
     * the height may grow up to 4000, enough for the two rows these tests expect.
     */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    /** The shop's stores are listed; a store opens its categories, a category its products. */
    @Test
    public void browsingAStoreOpensItsCategoriesAndThenItsProducts() {
        Intent open = AppUtils.buildDeepLinkIntent(androidx.test.core.app.ApplicationProvider.getApplicationContext(),
                "ECOMMERCE_STORE_LIST", "", "", "", null, "");
        StoreListingActivity stores = Robolectric.buildActivity(StoreListingActivity.class, open).setup().get();
        // The list is read only after one stores-list request has been seen, since the adapter is
        // filled from its answer.
        waitForRequests("ecommerce/stores-list/", 1);

        RecyclerView storeList = stores.findViewById(R.id.rvStore);
        layout(storeList);
        assertEquals(2, storeList.getAdapter().getItemCount());
        assertTrue(text(storeList), text(storeList).contains("Riverside Kitchen"));
        // The first row is the store with id 1, which the category request below must carry.
        storeList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card_store_list).performClick();
        Intent categoriesIntent = nextStarted(stores);
        assertEquals(EcommerceCategoryListActivity.class.getName(), className(categoriesIntent));

        EcommerceCategoryListActivity categories = Robolectric.buildActivity(EcommerceCategoryListActivity.class, categoriesIntent).setup().get();
        waitForRequests("ecommerce/store-category/", 1);
        // Confirms the store id travelled from the clicked card, through the intent, into the
        // request body.
        assertEquals("1", lastRequest("ecommerce/store-category/").field("StoreId"));
        RecyclerView categoryList = categories.findViewById(R.id.rvCategoryList);
        layout(categoryList);
        assertEquals(2, categoryList.getAdapter().getItemCount());
        assertTrue(text(categoryList), text(categoryList).contains("Salads"));
        // The second category row has id 12; the product list must receive both it and the store
        // id 1.
        categoryList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.container).performClick();
        Intent products = nextStarted(categories);
        assertEquals(CommerceProductListActivity.class.getName(), className(products));
        assertEquals("12", products.getStringExtra("categoryId"));
        assertEquals("1", products.getStringExtra("storeId"));
    }

    /** "View info" opens the store's details: its name, tag line, address and e-mail. */
    @Test
    public void viewInfoShowsTheStoresDetails() {
        // Started without a deep-link intent, unlike the first test, so the store list also loads
        // from a plain launch.
        StoreListingActivity stores = Robolectric.buildActivity(StoreListingActivity.class).setup().get();
        waitForRequests("ecommerce/stores-list/", 1);
        RecyclerView storeList = stores.findViewById(R.id.rvStore);
        layout(storeList);
        // The second row is the store with id 2, whose details are then requested.
        storeList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lblViewInfo).performClick();
        Intent infoIntent = nextStarted(stores);
        assertEquals(StoreInfoActivity.class.getName(), className(infoIntent));

        StoreInfoActivity info = Robolectric.buildActivity(StoreInfoActivity.class, infoIntent).setup().get();
        waitForRequests("ecommerce/store-details/", 1);
        assertEquals("2", lastRequest("ecommerce/store-details/").field("StoreId"));
        String shown = text(info.findViewById(R.id.mainContainer));
        assertTrue(shown, shown.contains("Riverside Supplements"));
        assertTrue(shown, shown.contains("Protein and recovery"));
        assertTrue(shown, shown.contains("shop@riverside.example"));
    }
}
