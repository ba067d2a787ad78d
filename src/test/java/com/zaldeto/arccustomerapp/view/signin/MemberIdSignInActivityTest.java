/*
 * Tests MemberIdSignInActivity, reached the way the app reaches it. Setup stores the
 * MEMBER_ID_LOGIN type, lets ArcSignIn route, destroys ArcSignIn and opens the member-id screen
 * from the routed Intent. Each test enters a member id and password and waits for the member-login
 * request. It then checks the authorization sent, the saved preferences, the stored feature
 * checklist and the next screen. One test reruns AppApplication's onCreate to see the saved
 * checklist turn into feature flags.
 */
package com.zaldeto.arccustomerapp.view.signin;

import android.content.Intent;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MemberIdSignInActivityTest extends ServerTestBase {

    /**
     * Opened fresh in every setup from the Intent that ArcSignIn produced.
     */
    private MemberIdSignInActivity screen;

    @Before
    public void openAtAMemberIdCentre() {
        // the north branch signs members in by member id (ArcSignIn routes here for MEMBER_ID_LOGIN)
        AppConstants.apiKey = "dev-api-key-0002";
        // Stored before ArcSignIn is built, so the routing sees the member-id type when the screen
        // opens.
        PrefsManager.getInstance().putString("FC_LOGIN_TYPE", "MEMBER_ID_LOGIN");
        ActivityController<ArcSignIn> arcSignIn = Robolectric.buildActivity(ArcSignIn.class,
                new Intent().putExtra("isSignIn", true)).setup();
        Intent routed = nextStarted(arcSignIn.get());
        // Taking ArcSignIn through pause, stop and destroy leaves only the member-id screen alive
        // for the tests.
        arcSignIn.pause().stop().destroy();
        // Asserting the route here makes the setup fail early if the routing changes, before any
        // test runs against the wrong screen.
        assertEquals(MemberIdSignInActivity.class.getName(), className(routed));
        screen = Robolectric.buildActivity(MemberIdSignInActivity.class, routed).setup().get();
    }

    /** Member id + password: the member is saved and the dashboard opens. */
    @Test
    public void signInSavesTheMemberAndOpensTheDashboard() {
        ((EditText) screen.findViewById(R.id.etUserId)).setText("RN201");
        ((EditText) screen.findViewById(R.id.etPassword)).setText("north201");
        screen.findViewById(R.id.btnSignIn).performClick();
        waitForRequests("member-login/", 1);

        // The API key set in setup is what the login request carries as its authorization.
        assertEquals("dev-api-key-0002", lastRequest("member-login/").authorization());
        assertEquals("201", pref("USER_ID"));
        assertEquals("Vikram Nair", pref("USER_NAME"));
        assertEquals("1", pref("IS_PERSONALIZED"));
        // the feature checklist is stored for AppApplication's flags on the next start
        assertEquals("0", PrefsManager.getInstance().getChecklist().getIsCommunityAllowed());
        assertTrue(PrefsManager.getInstance().getBoolean("IS_USER_LOGGED_IN", false));
        Intent next = nextStarted(screen);
        assertEquals("com.zaldeto.arccustomerapp.view.dashboard.AppHomePageActitvity", className(next));
    }

    @Test
    public void wrongPasswordShowsTheAlertAndSavesNothing() {
        ((EditText) screen.findViewById(R.id.etUserId)).setText("RN201");
        ((EditText) screen.findViewById(R.id.etPassword)).setText("wrong-pass");
        screen.findViewById(R.id.btnSignIn).performClick();
        waitForRequests("member-login/", 1);

        // The dialog text doubles as the assertion message, so a failure shows what was shown
        // instead.
        assertTrue(latestDialogText(), latestDialogText().contains("Wrong password or user id"));
        assertEquals("", pref("USER_ID"));
        // A null next Intent means no screen was started after the refused login.
        assertNull(nextStarted(screen));
    }

    /**
     * Only the password is filled. The empty id is refused by a field error, checked without
     * waiting because no request goes out.
     */
    @Test
    public void emptyMemberIdIsRefusedBeforeAnyRequest() {
        ((EditText) screen.findViewById(R.id.etPassword)).setText("north201");
        screen.findViewById(R.id.btnSignIn).performClick();

        assertEquals("Enter a valid User Id", String.valueOf(((EditText) screen.findViewById(R.id.etUserId)).getError()));
        assertEquals(0, requests("member-login/"));
    }

    /** The checklist saved at sign-in sets AppApplication's feature flags on the app's next start. */
    @Test
    public void nextStartLoadsTheSavedFeatureFlags() {
        ((EditText) screen.findViewById(R.id.etUserId)).setText("RN201");
        ((EditText) screen.findViewById(R.id.etPassword)).setText("north201");
        screen.findViewById(R.id.btnSignIn).performClick();
        waitForRequests("member-login/", 1);
        // Forced to true first, so only the restart below can turn it false from the saved
        // checklist value "0".
        AppApplication.isCommunityAllowed = true;

        ((AppApplication) ApplicationProvider.getApplicationContext()).onCreate();

        // Running the application's onCreate by hand reloads the flags from what sign-in stored,
        // and the checklist's "0" for community gives false.
        assertFalse(AppApplication.isCommunityAllowed);
        assertEquals("1", pref("IS_MEMBERSHIP_ACTV"));
    }
}
