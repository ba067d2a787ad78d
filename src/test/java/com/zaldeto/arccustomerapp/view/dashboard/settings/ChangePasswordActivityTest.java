/*
 * Robolectric tests for changing the password of member 201 under key 0002. The @Before opens the
 * screen, and enter fills both fields and taps submit, so each call is one attempt. Success is
 * read from the stub Store's members table and from the dialog text. The refusal test checks the
 * field error and that the stored password keeps its seeded value.
 */
package com.zaldeto.arccustomerapp.view.dashboard.settings;

import android.widget.EditText;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ChangePasswordActivityTest extends ServerTestBase {

    private ChangePasswordActivity screen;

    @Before
    public void openAsAMemberIdMember() {
        AppConstants.apiKey = "dev-api-key-0002";
        PrefsManager.getInstance().putString("USER_ID", "201");
        screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
    }

    /**
     * Each call overwrites both fields, so a second call in one test starts from the new values,
     * not from appended text.
     */
    private void enter(String password, String confirmation) {
        ((EditText) screen.findViewById(R.id.etPassword)).setText(password);
        ((EditText) screen.findViewById(R.id.etConfirmPassword)).setText(confirmation);
        screen.findViewById(R.id.submitBtn).performClick();
    }

    /** The new password is stored for the member's next sign-in. */
    @Test
    public void newPasswordIsSet() {
        // The spaces around the first entry are trimmed before comparing and sending, since the
        // stored password has none.
        enter(" north999 ", "north999");
        waitForRequests("change-password/", 1);

        assertEquals("north999", Store.first("members", "CustomerUserId", "201").get("Password"));
        assertTrue(latestDialogText(), latestDialogText().contains("New password has been set"));
    }

    @Test
    public void mismatchedOrShortPasswordsAreRefusedBeforeAnyRequest() {
        enter("north999", "north998");
        assertEquals("Password mismatched. Enter same password in both inputs",
                String.valueOf(((EditText) screen.findViewById(R.id.etPassword)).getError()));
        // These entries match but are only three characters long, so the length rule gives the
        // error.
        enter("abc", "abc");
        assertEquals("Enter minimum four characters",
                String.valueOf(((EditText) screen.findViewById(R.id.etPassword)).getError()));

        // Neither refusal sent a request.
        assertEquals(0, requests("change-password/"));
        assertEquals("north201", Store.first("members", "CustomerUserId", "201").get("Password"));
    }
}
