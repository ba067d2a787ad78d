/*
 * Robolectric tests of OffersActivity against the stub server, opened through the same deep-link
 * intent that the home page's OFFERS link builds. One test follows the redemptions card into a
 * second OffersActivity built from the intent the card starts, and checks that the redemptions
 * replace the offer list. One empties the redemption table so the card is hidden. One seeds extra
 * offers so that scrolling to the bottom pulls a second page.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.test.core.app.ApplicationProvider;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OffersActivityTest extends ServerTestBase {

    /**
     * Runs before every test, so each screen starts signed in as member 201 of the same centre.
     */
    @Before
    public void signIn() {
        AppConstants.apiKey = "dev-api-key-0002";
        PrefsManager.getInstance().putString("USER_ID", "201");
    }

    /** The home's "OFFERS" link lists the centre's offers; the redemptions card opens the member's redemptions. */
    @Test
    public void offersAndRedemptionsAreListed() {
        OffersActivity offers = Robolectric.buildActivity(OffersActivity.class, AppUtils.buildDeepLinkIntent(
                ApplicationProvider.getApplicationContext(), "OFFERS", "", "", "", null, "")).setup().get();
        waitForRequests("product-offer-list/", 1);

        String shown = text(offers.findViewById(R.id.mainContainer));
        assertTrue(shown, shown.contains("Claim 20% off"));
        assertTrue(shown, shown.contains("Protein shaker"));
        assertTrue(shown, shown.contains("3 in Stock"));
        assertTrue(shown, shown.contains("120.00"));
        assertTrue(shown, shown.contains("View your redemptions"));

        // One activity class shows both lists, and the click only starts an intent, so the test
        // builds the second activity from that intent itself.
        offers.findViewById(R.id.cvTotalRedeem).performClick();
        Intent next = nextStarted(offers);
        assertEquals("redeemList", next.getStringExtra("screenType"));
        OffersActivity redemptions = Robolectric.buildActivity(OffersActivity.class, next).setup().get();
        waitForRequests("redeem-offer-list/", 1);

        shown = text(redemptions.findViewById(R.id.mainContainer));
        assertTrue(shown, shown.contains("My Redemptions"));
        assertTrue(shown, shown.contains("Oat bar"));
        assertTrue(shown, shown.contains("Delivered"));
        assertFalse(shown, shown.contains("Protein shaker"));
    }

    /** A member who has redeemed nothing gets no redemptions card. */
    @Test
    public void noRedemptionsNoCard() {
        // Cleared before the activity is built, so its first offer request already finds no
        // redemptions.
        Store.table("offer_redemptions").clear();
        OffersActivity offers = Robolectric.buildActivity(OffersActivity.class, AppUtils.buildDeepLinkIntent(
                ApplicationProvider.getApplicationContext(), "OFFERS", "", "", "", null, "")).setup().get();
        waitForRequests("product-offer-list/", 1);

        assertEquals(View.GONE, offers.findViewById(R.id.cvTotalRedeem).getVisibility());
        assertEquals(3, offers.offerProductLists.size());
    }

    /** Scrolled to the end of a full first page, the list loads the next page. */
    @Test
    public void theEndOfTheListLoadsTheNextPage() {
        // Nine copies of offer 3, with ids 4 to 12, join the three seeded offers: 3 + 9 = 12,
        // which the final size check expects once both pages have loaded.
        for (int id = 4; id <= 12; id++) {
            Map<String, Object> offer = new LinkedHashMap<>(Store.where("campaign_offers", "Id", "3").get(0));
            offer.put("Id", String.valueOf(id));
            Store.insert("campaign_offers", offer);
        }
        OffersActivity offers = Robolectric.buildActivity(OffersActivity.class, AppUtils.buildDeepLinkIntent(
                ApplicationProvider.getApplicationContext(), "OFFERS", "", "", "", null, "")).setup().get();
        waitForRequests("product-offer-list/", 1);
        // Runs pending main-thread work so the first page is on screen before the scroll that
        // should trigger paging.
        shadowOf(Looper.getMainLooper()).idle();

        ((NestedScrollView) offers.findViewById(R.id.scrollView)).scrollTo(0, 100000);
        waitForRequests("product-offer-list/", 2);

        // Field values are compared as strings, so the second page is expected to be sent as "2".
        assertEquals("2", lastRequest("product-offer-list/").field("PageNumber"));
        assertEquals(12, offers.offerProductLists.size());
    }
}
