/*
 * Robolectric tests for the feedback form, opened as member 101 under key 0001 in @Before. The
 * first test types text, submits, waits for send-feedback/ and checks the stub Store's feedback
 * table, the dialog and the cleared box. The second submits an untouched box and checks that no
 * request went out and the table stays empty.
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

public class FeedbackActivityTest extends ServerTestBase {

    private FeedbackActivity screen;

    @Before
    public void openAsASignedInMember() {
        AppConstants.apiKey = "dev-api-key-0001";
        PrefsManager.getInstance().putString("USER_ID", "101");
        screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
    }

    /** The typed feedback reaches the centre and the box is cleared. */
    @Test
    public void feedbackIsSentAndTheBoxCleared() {
        EditText input = screen.findViewById(R.id.inputField);
        input.setText("The showers need fixing");
        screen.findViewById(R.id.submitBtn).performClick();
        waitForRequests("send-feedback/", 1);

        assertEquals("The showers need fixing", Store.first("feedback", "CustomerUserId", "101").get("Feedback"));
        assertTrue(latestDialogText(), latestDialogText().contains("Feedback Submitted."));
        // The empty string shows the box was cleared after the send.
        assertEquals("", input.getText().toString());
    }

    @Test
    public void emptyFeedbackIsNotSent() {
        // The field is left as it opened, so the empty check stops the submit before any request.
        screen.findViewById(R.id.submitBtn).performClick();

        assertEquals(0, requests("send-feedback/"));
        assertTrue(Store.table("feedback").isEmpty());
    }
}
