/*
 * Robolectric tests for the member profile screen and its edit form, run against the stub server.
 * The @Before stores user 101 as both USER_ID and OG_USER_ID under key 0001 before any activity is
 * built. The profile screen and the form each issue a customer-profile/ request, so the expected
 * count grows as screens open. A save is observed through update-customer-profile/ and the stub
 * Store. The validation tests check that a bad field sets an error and sends nothing.
 */
package com.zaldeto.arccustomerapp.view.dashboard.profile;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import android.app.AlertDialog;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserProfileActivityTest extends ServerTestBase {

    @Before
    public void signedInMember() {
        AppConstants.apiKey = "dev-api-key-0001";
        PrefsManager.getInstance().putString("USER_ID", "101");
        PrefsManager.getInstance().putString("OG_USER_ID", "101");
    }

    /** The member's profile is shown and the name is kept for the other screens. */
    @Test
    public void showsTheMembersProfile() {
        // The profile screen is built from the stored user id alone, with no intent extras.
        UserProfileActivity screen = Robolectric.buildActivity(UserProfileActivity.class).setup().get();
        waitForRequests("customer-profile/", 1);

        String shown = text(screen.findViewById(R.id.mainContainer));
        assertTrue(shown, shown.contains("ASHA"));
        assertTrue(shown, shown.contains("29 Female"));
        assertTrue(shown, shown.contains("Lose weight"));
        assertTrue(shown, shown.contains("Your Profile is 60% complete"));
        assertEquals("12", screen.checkInsText.getText().toString());
        // The stored USER_NAME keeps the name in mixed case, while the screen shows it in
        // capitals.
        assertTrue(pref("USER_NAME"), pref("USER_NAME").startsWith("Asha "));
    }

    /** Editing the profile saves the form and hands the profile screen a reload. */
    @Test
    public void editedProfileIsSavedAndTheProfileReloads() {
        // The controller is kept, not just the activity, so that the form's result can later be
        // delivered back to this same profile instance.
        ActivityController<UserProfileActivity> profile = Robolectric.buildActivity(UserProfileActivity.class).setup();
        waitForRequests("customer-profile/", 1);
        // The edit button only starts ProfileEditActivity. The started intent is captured so it
        // can be built here and later handed back together with the result.
        profile.get().findViewById(R.id.navEditBtn).performClick();
        Intent edit = nextStarted(profile.get());
        assertEquals(ProfileEditActivity.class.getName(), className(edit));

        ProfileEditActivity form = Robolectric.buildActivity(ProfileEditActivity.class, edit).setup().get();
        // The count is 2 because the profile made the first customer-profile/ request and the form
        // makes its own to fill its fields.
        waitForRequests("customer-profile/", 2);
        assertEquals("04/12/1997", form.dobField.getText().toString());
        ((EditText) form.findViewById(R.id.edtCity)).setText("Lakeside");
        form.findViewById(R.id.btnSubmit).performClick();
        waitForRequests("update-customer-profile/", 1);

        // The new city reached member 101's stored profile in the stub data.
        assertEquals("Lakeside", Store.first("profiles", "CustomerUserId", "101").get("CustomerCity"));
        // no occupation picked: sent as unknown
        assertEquals("UK", lastRequest("update-customer-profile/").field("CustomerEmploymentStatus"));
        // the timestamp is the birth date, which the complete-profile screen reads back as the DOB
        assertEquals("04/12/1997", AppUtils.formatTimestamp(lastRequest("update-customer-profile/").field("TimeStamp"), "MM/dd/yyyy"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the work posted by the dialog's button finish before the
        // form's result is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Result code 124 with status 1 is the reply the profile screen acts on.
        assertEquals(124, shadowOf(form).getResultCode());
        assertEquals(1, shadowOf(form).getResultIntent().getIntExtra("status", 0));
        // receiveResult delivers that reply to the profile as if the form had finished for the
        // same request intent. The profile then makes a third customer-profile/ request and shows
        // the new city.
        shadowOf(profile.get()).receiveResult(edit, 124, shadowOf(form).getResultIntent());
        waitForRequests("customer-profile/", 3);
        assertTrue(text(profile.get().findViewById(R.id.mainContainer)).contains("Lakeside"));
    }

    /** The goal typed on the form is saved where the form reads it back. */
    @Test
    public void editedGoalIsShownWhenTheFormOpensAgain() {
        // Opened without an intent, the form still loads the member from the stored user id.
        ProfileEditActivity form = Robolectric.buildActivity(ProfileEditActivity.class).setup().get();
        waitForRequests("customer-profile/", 1);
        form.goalField.setText("Row 2 km under 8 min");
        form.findViewById(R.id.btnSubmit).performClick();
        waitForRequests("update-customer-profile/", 1);

        // A second form reads the goal back from the server, which checks that it was saved in the
        // field the form loads from.
        ProfileEditActivity again = Robolectric.buildActivity(ProfileEditActivity.class).setup().get();
        waitForRequests("customer-profile/", 2);
        assertEquals("Row 2 km under 8 min", again.goalField.getText().toString());
    }

    @Test
    public void aMemberUnder18IsRefusedBeforeAnyRequest() {
        ProfileEditActivity form = Robolectric.buildActivity(ProfileEditActivity.class).setup().get();
        waitForRequests("customer-profile/", 1);
        // 10L keeps the product in long: 10 × 365 × 24 × 3600 × 1000 = 315,360,000,000 ms, about
        // ten years, which overflows int. The date is formatted as MM/dd/yyyy in Locale.US, giving
        // a member under 18.
        form.dobField.setText(new java.text.SimpleDateFormat("MM/dd/yyyy", java.util.Locale.US)
                .format(new java.util.Date(System.currentTimeMillis() - 10L * 365 * 24 * 3600 * 1000)));
        form.findViewById(R.id.btnSubmit).performClick();

        // The error is set on the date field, and no update request follows.
        assertEquals("Please enter a valid Birth Date.", String.valueOf(form.dobField.getError()));
        assertEquals(0, requests("update-customer-profile/"));
    }

    @Test
    public void aWeightWithItsUnitIsAskedForAgain() {
        ProfileEditActivity form = Robolectric.buildActivity(ProfileEditActivity.class).setup().get();
        waitForRequests("customer-profile/", 1);
        // A unit after the number makes the weight invalid, so the form asks for it again instead
        // of sending.
        form.weightField.setText("64 kg");
        form.findViewById(R.id.btnSubmit).performClick();

        assertEquals("Enter a valid weight", String.valueOf(form.weightField.getError()));
        assertEquals(0, requests("update-customer-profile/"));
    }
}
