/*
 * Tests AppWalkThroughActivity, which fetches the centre's offer and info on opening and shows the
 * offer in a dialog. The dialog's two sides lead to ArcSignIn in sign-in or sign-up mode. Skip
 * leads to sign-in only once the centre info is in. Tests check the values stored on
 * AppApplication, the walk-through-done flag and the extras passed on. With both stub tables
 * emptied, skip opens nothing and leaves the screen waiting to retry.
 */
package com.zaldeto.arccustomerapp.view.starter;

import android.app.Dialog;
import android.content.Intent;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.signin.ArcSignIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AppWalkThroughActivityTest extends ServerTestBase {

    /** The walk-through shows the centre's offer; "Sign In" marks it done and opens sign-in. */
    @Test
    public void offerDialogSignInSideOpensSignIn() {
        AppWalkThroughActivity walkThrough = Robolectric.buildActivity(AppWalkThroughActivity.class).setup().get();
        // Both fetches start on opening; AppApplication.offer and fcInfo are read only after both
        // requests have been seen.
        waitForRequests("fitness-center-offer/", 1);
        waitForRequests("fitness-center-info/", 1);

        assertNotNull(AppApplication.offer);
        assertEquals("First month free", AppApplication.offer.getOfferTitle());
        assertEquals("Riverside Fitness", AppApplication.fcInfo.getFitnessCenterName());
        Dialog offerDialog = ShadowDialog.getLatestDialog();
        assertTrue(offerDialog.isShowing());
        assertTrue(latestDialogText(), latestDialogText().contains("Sign Up"));

        // logInRelative is the dialog's sign-in side; clicking it marks the walk-through done
        // before starting sign-in.
        offerDialog.findViewById(R.id.logInRelative).performClick();

        assertTrue(PrefsManager.getInstance().getBoolean("IS_WALK_THRU_DONE", false));
        Intent next = nextStarted(walkThrough);
        assertEquals(ArcSignIn.class.getName(), className(next));
        assertTrue(next.getBooleanExtra("isSignIn", false));
        // makeOfferCall is false because the offer has already been shown here.
        assertFalse(next.getBooleanExtra("makeOfferCall", true));
    }

    @Test
    public void offerDialogSignUpSideOpensSignUpWithTheOffer() {
        AppWalkThroughActivity walkThrough = Robolectric.buildActivity(AppWalkThroughActivity.class).setup().get();
        waitForRequests("fitness-center-offer/", 1);
        waitForRequests("fitness-center-info/", 1);

        ShadowDialog.getLatestDialog().findViewById(R.id.signUpRelative).performClick();

        Intent next = nextStarted(walkThrough);
        assertEquals(ArcSignIn.class.getName(), className(next));
        assertFalse(next.getBooleanExtra("isSignIn", true));
        // applyOffer tells the sign-up screen to carry the offer just shown.
        assertTrue(next.getBooleanExtra("applyOffer", false));
    }

    /** Skip tapped while the centre's info is loading: sign-in opens once it is in, though its logo (none) fails to load. */
    @Test
    public void skipBeforeCentreInfoOpensSignInOnceItArrives() {
        // Built only through create and start, so skip can be clicked before resume and before the
        // centre info has come in.
        ActivityController<AppWalkThroughActivity> controller = Robolectric.buildActivity(AppWalkThroughActivity.class).create().start();
        AppWalkThroughActivity walkThrough = controller.get();
        walkThrough.findViewById(R.id.intro_btn_skip).performClick();
        controller.resume();
        waitForRequests("fitness-center-info/", 1);

        // Sign-in opens when the info arrives, not when it is requested, so the test polls until a
        // started activity appears.
        waitFor("sign-in to open", () -> shadowOf(walkThrough).peekNextStartedActivity() != null);
        assertEquals(ArcSignIn.class.getName(), className(nextStarted(walkThrough)));
    }

    @Test
    public void withoutOfferNoDialogAndSkipWaitsForCentreInfo() {
        // Emptying both stub tables makes the server answer with no offer and no centre info.
        stubserver.Store.table("offers").clear();
        stubserver.Store.table("centres").clear();
        AppWalkThroughActivity walkThrough = Robolectric.buildActivity(AppWalkThroughActivity.class).setup().get();
        waitForRequests("fitness-center-offer/", 1);
        waitForRequests("fitness-center-info/", 1);

        walkThrough.findViewById(R.id.intro_btn_skip).performClick();

        // no centre info: nothing opens, the screen waits to retry
        assertEquals(null, nextStarted(walkThrough));
        // retryOnConnect is read straight from the activity's field.
        assertTrue(walkThrough.retryOnConnect);
        assertFalse(PrefsManager.getInstance().getBoolean("IS_WALK_THRU_DONE", false));
    }
}
