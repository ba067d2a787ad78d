/*
 * Tests SlidersSignInActivity for a centre whose login type shows intro sliders followed by member
 * id and password. Setup routes through ArcSignIn, checks the type is passed on under "Type", and
 * opens the slider screen from that Intent. It then waits for the centre-info and offer requests
 * the screen makes. The tests check the loaded sliders and one complete login, and that a
 * too-short password is refused locally.
 */
package com.zaldeto.arccustomerapp.view.signin;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class SlidersSignInActivityTest extends ServerTestBase {

    private SlidersSignInActivity screen;

    @Before
    public void openAtASliderCentre() {
        // the lakeside studio: intro sliders, then member id + password
        AppConstants.apiKey = "dev-api-key-0003";
        // The routed Intent is expected to carry this exact value under its "Type" extra.
        PrefsManager.getInstance().putString("FC_LOGIN_TYPE", "SLIDER_MEMBER_ID_LOGIN");
        ActivityController<ArcSignIn> arcSignIn = Robolectric.buildActivity(ArcSignIn.class,
                new Intent().putExtra("isSignIn", true)).setup();
        Intent routed = nextStarted(arcSignIn.get());
        arcSignIn.pause().stop().destroy();
        assertEquals(SlidersSignInActivity.class.getName(), className(routed));
        assertEquals("SLIDER_MEMBER_ID_LOGIN", routed.getStringExtra("Type"));
        screen = Robolectric.buildActivity(SlidersSignInActivity.class, routed).setup().get();
        // Waiting for both startup requests keeps their answers from landing in the middle of a
        // test's own steps.
        waitForRequests("fitness-center-info/", 1);
        waitForRequests("fitness-center-offer/", 1);
    }

    /** The centre's sliders show; one member-id login saves the member once and opens the dashboard once. */
    @Test
    public void slidersShowAndOneLoginOpensTheDashboardOnce() {
        // The slider list's adapter holds the two items loaded for this centre.
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.mainContainer).getVisibility());

        ((EditText) screen.findViewById(R.id.etUserId)).setText("RL301");
        ((EditText) screen.findViewById(R.id.etPassword)).setText("lake301");
        screen.findViewById(R.id.btnSigin).performClick();
        waitForRequests("member-login/", 1);

        assertEquals("301", pref("USER_ID"));
        // The centre key in force at login is also saved as APP_API_KEY.
        assertEquals("dev-api-key-0003", pref("APP_API_KEY"));
        assertEquals("com.zaldeto.arccustomerapp.view.dashboard.AppHomePageActitvity", className(nextStarted(screen)));
        // A second nextStarted returning null shows the dashboard was started only once for one
        // login.
        assertNull(nextStarted(screen));
    }

    /**
     * A three-character password is refused by local validation, so no member-login request is
     * sent.
     */
    @Test
    public void shortPasswordIsRefusedBeforeAnyRequest() {
        ((EditText) screen.findViewById(R.id.etUserId)).setText("RL301");
        ((EditText) screen.findViewById(R.id.etPassword)).setText("abc");
        screen.findViewById(R.id.btnSigin).performClick();

        assertEquals("Enter a valid password", String.valueOf(((EditText) screen.findViewById(R.id.etPassword)).getError()));
        assertEquals(0, requests("member-login/"));
    }
}
