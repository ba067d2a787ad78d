/*
 * Tests the fitness centre's about screen, opened from the ABOUT_US deep link. It fills from one
 * fitness-center-info request, stores some of the info in preferences, lets a signed-in member
 * claim the centre's offer, and opens the weekly timings. open() is the shared entry point and
 * returns only after that request has been seen. The claim is checked both ways: for a signed-in
 * member it stores a claim and hides the offer card, and for a guest it only shows a sign-in
 * prompt.
 */
package com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FCInfoActivityTest extends ServerTestBase {

    @Before
    public void atRiverside() {
        // Every test here loads the centre for this key.
        AppConstants.apiKey = "dev-api-key-0001";
    }

    /** As the ABOUT_US link opens it (settings, sign-in screens): the centre's info fills the screen. */
    private FCInfoActivity open() {
        Intent intent = AppUtils.buildDeepLinkIntent(ApplicationProvider.getApplicationContext(), "ABOUT_US", "", "", "", null, "");
        FCInfoActivity screen = Robolectric.buildActivity(FCInfoActivity.class, intent).setup().get();
        waitForRequests("fitness-center-info/", 1);
        return screen;
    }

    @Test
    public void showsTheCentreAndAMemberClaimsItsOfferOnce() {
        FCInfoActivity screen = open();
        // The scroll view is laid out before its text is gathered.
        layOut(screen.mainScrollView);
        String shown = text(screen.mainScrollView);
        assertTrue(shown, shown.contains("Riverside Fitness") && shown.contains("Open Now - Closes at 22:00")
                && shown.contains("Pool") && shown.contains("Bring a friend"));
        // the login type has its own key and leaves the stored longitude alone
        assertEquals("77.5946", pref("FC_LNG"));
        // Read from preferences after the info request has been seen.
        assertEquals("PHONE_LOGIN", pref("FC_LOGIN_TYPE"));

        // the member signs in meanwhile and claims the offer
        PrefsManager.getInstance().putBoolean("IS_USER_LOGGED_IN", true);
        PrefsManager.getInstance().putString("USER_ID", "101");
        // The sign-in flag and user id are set after the screen has loaded, yet the claim is sent
        // for member 101, so they take effect at click time.
        screen.findViewById(R.id.btnOffer).performClick();
        waitForRequests("fitness-center-claim-offer/", 1);

        assertEquals("OF1", Store.first("offer_claims", "CustomerUserId", "101").get("OfferId"));
        // The offer card is hidden after a successful claim, so it cannot be claimed a second time
        // from this screen.
        assertEquals(View.GONE, screen.offerCard.getVisibility());
        assertTrue(latestDialogText(), latestDialogText().contains("Your offer is claimed"));
    }

    @Test
    public void timingsOpenWithTheCentresWeek() {
        FCInfoActivity screen = open();
        screen.findViewById(R.id.btnTiming).performClick();
        Intent timings = nextStarted(screen);
        assertEquals(FCTimingsActivity.class.getName(), className(timings));

        // The timings screen is built from the intent alone; no request is awaited before its list
        // is read.
        FCTimingsActivity week = Robolectric.buildActivity(FCTimingsActivity.class, timings).setup().get();
        layOut(week.list);
        String shown = text(week.list);
        assertTrue(shown, shown.contains("Monday - Friday") && shown.contains("06:00 to 12:00") && shown.contains("16:00 to 22:00"));
        // a closed day shows as closed, with no sessions
        assertTrue(shown, shown.contains("Sunday\nClosed"));
    }

    /** Claiming needs a signed-in member: a guest is asked to sign in and nothing is sent. */
    @Test
    public void aGuestIsAskedToSignInBeforeClaiming() {
        FCInfoActivity screen = open();
        screen.findViewById(R.id.btnOffer).performClick();

        assertTrue(latestDialogText(), latestDialogText().contains("Login/Sign Up to avail the offer"));
        // Counts requests made to the claim path, which must stay at zero for a guest.
        assertEquals(0, requests("fitness-center-claim-offer/"));
    }
}
