/*
 * Runs TokenMessagingService and the dashboard under Robolectric and checks when a new push token
 * is sent, through the stub server's requests and Store. PrefsManager holds the shared state:
 * USER_ID decides whether onNewToken sends the token at once, and IS_TOKEN_UPDATED marks a token
 * still waiting to be sent.
 */
package com.zaldeto.arccustomerapp.viewModel.notification.api;

import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.AppHomePageActitvity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class TokenMessagingServiceTest extends ServerTestBase {

    /**
     * Runs before each test, so every test starts with this value in the static
     * AppConstants.apiKey field.
     */
    @Before
    public void atNorth() {
        AppConstants.apiKey = "dev-api-key-0002";
    }

    /** A new push token of a signed-in member reaches the server, which keeps it for the member. */
    @Test
    public void newTokenIsSentForTheSignedInMember() {
        PrefsManager.getInstance().putString("USER_ID", "201");

        Robolectric.buildService(TokenMessagingService.class).create().get().onNewToken("token-201-a");
        waitForRequests("device-token/", 1);

        assertEquals("token-201-a", Store.first("device_tokens", "CustomerUserId", "201").get("DeviceToken"));
        // The default of true makes this pass only when the flag was stored as false, so no token
        // is left pending.
        assertFalse(PrefsManager.getInstance().getBoolean("IS_TOKEN_UPDATED", true));
    }

    /** Before sign-in the token is only kept; the dashboard sends it once the member is in. */
    @Test
    public void tokenBeforeSignInIsSentWhenTheDashboardOpens() {
        Robolectric.buildService(TokenMessagingService.class).create().get().onNewToken("token-early");
        assertEquals(0, requests("device-token/"));
        // The default of false means the flag must have been stored as true, which marks the token
        // as pending.
        assertTrue(PrefsManager.getInstance().getBoolean("IS_TOKEN_UPDATED", false));

        PrefsManager.getInstance().putString("USER_ID", "201");
        // setup() takes the activity through create, start and resume, and the kept token is
        // expected to go out during these steps.
        Robolectric.buildActivity(AppHomePageActitvity.class).setup();
        waitForRequests("device-token/", 1);

        assertEquals("token-early", lastRequest("device-token/").field("DeviceToken"));
        assertEquals("token-early", Store.first("device_tokens", "CustomerUserId", "201").get("DeviceToken"));
    }
}
