/*
 * Tests the complete-profile screen against the stub server. It checks date formatting from the
 * picker, which profile fields survive a submit, saving and showing the goal, and the timestamp
 * sent for the birth date. It also checks the goal sheet after a restore and when the goals have
 * not arrived yet. The tests reach the screen's fields and onSelected directly because they share
 * its package. Several tests edit the stored profile map before building the screen, so the
 * profile request returns those values and the same map shows what the update wrote.
 */
package com.zaldeto.arccustomerapp.view.newMember;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CompleteProfileActivityTest extends ServerTestBase {

    /** The birth date picked is written as MM/dd/yyyy, the form that submitting reads back. */
    @Test
    public void pickedBirthDateIsWrittenAsSubmittingReadsIt() {
        AppConstants.apiKey = "dev-api-key-0001";
        PrefsManager.getInstance().putString("USER_ID", "101");
        CompleteProfileActivity screen = Robolectric.buildActivity(CompleteProfileActivity.class, new Intent()).setup().get();
        waitForRequests("customer-profile/", 1);

        screen.dobField.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker's listener is called directly. Month 2 is zero-based, so it is written as 03
        // in the label.
        shadowOf(picker).getOnDateSetListenerCallback().onDateSet(null, 1990, 2, 25);

        assertEquals("03/25/1990", screen.dobField.getLabelValue().toString());
    }

    /** Submitting stores the member's changes and keeps the profile's fields that the screen only sends back. */
    @Test
    public void submittingKeepsTheFieldsTheScreenSendsBack() {
        AppConstants.apiKey = "dev-api-key-0001";
        PrefsManager.getInstance().putString("USER_ID", "101");
        PrefsManager.getInstance().putString("OG_USER_ID", "101");
        // Store.first hands back the stored map that the update later changes. The extra fields
        // are put in before the screen loads them, and the assertions read the same map after the
        // update.
        Map<String, Object> profile = Store.first("profiles", "CustomerUserId", "101");
        profile.put("CustomerSourceOfPromo", "Instagram");
        profile.put("CustomerOrganizationName", "Acme Labs");
        CompleteProfileActivity screen = Robolectric.buildActivity(CompleteProfileActivity.class, new Intent()).setup().get();
        waitForRequests("customer-profile/", 1);

        // Only the first name is changed. The promo source and organisation name are not edited on
        // screen, yet they must come through the update unchanged.
        screen.firstNameField.setEdtValue("Ashwini");
        screen.findViewById(R.id.btnSubmit).performClick();
        waitForRequests("update-customer-profile/", 1);

        assertEquals("Ashwini", profile.get("CustomerFirstName"));
        assertEquals("Instagram", profile.get("CustomerSourceOfPromo"));
        assertEquals("Acme Labs", profile.get("CustomerOrganizationName"));
        assertTrue(latestDialogText(), latestDialogText().contains("Profile has been updated"));
    }

    /** The goal picked is saved as the member's goal, the motivation is kept, and the screen shows the goal again. */
    @Test
    public void pickedGoalIsSavedAndShownAgain() {
        AppConstants.apiKey = "dev-api-key-0001";
        PrefsManager.getInstance().putString("USER_ID", "101");
        PrefsManager.getInstance().putString("OG_USER_ID", "101");
        Map<String, Object> profile = Store.first("profiles", "CustomerUserId", "101");
        // The motivation text is seeded to show whether saving a goal overwrites it.
        profile.put("MotivationStatus", "Stronger every week");
        CompleteProfileActivity screen = Robolectric.buildActivity(CompleteProfileActivity.class, new Intent()).setup().get();
        waitForRequests("customer-profile/", 1);

        // onSelected is the sheet's callback, called here with the goal's name, its id 2 and the
        // goal selection type.
        screen.onSelected("Build muscle", "2", "goal");
        screen.findViewById(R.id.btnSubmit).performClick();
        waitForRequests("update-customer-profile/", 1);

        assertEquals("Stronger every week", profile.get("MotivationStatus"));
        // A fresh screen loads the profile again, which is the second profile request, and it must
        // show the saved goal's name.
        CompleteProfileActivity again = Robolectric.buildActivity(CompleteProfileActivity.class, new Intent()).setup().get();
        waitForRequests("customer-profile/", 2);
        assertEquals("Build muscle", again.goalField.getLabelValue().toString());
    }

    /** Submitting sends the birth date as the profile's timestamp, which this screen reads back as the date of birth. */
    @Test
    public void submittingKeepsTheBirthDateAsTheTimestamp() {
        AppConstants.apiKey = "dev-api-key-0001";
        PrefsManager.getInstance().putString("USER_ID", "101");
        PrefsManager.getInstance().putString("OG_USER_ID", "101");
        CompleteProfileActivity screen = Robolectric.buildActivity(CompleteProfileActivity.class, new Intent()).setup().get();
        waitForRequests("customer-profile/", 1);

        // Submits with the loaded profile unchanged.
        screen.findViewById(R.id.btnSubmit).performClick();
        waitForRequests("update-customer-profile/", 1);

        // The sent TimeStamp, formatted as MM/dd/yyyy, must equal the birth date the seeded
        // profile holds.
        assertEquals("04/12/1997", AppUtils.formatTimestamp(lastRequest("update-customer-profile/").field("TimeStamp"), "MM/dd/yyyy"));
    }

    /** The goal sheet the system restores after the app's process ended lists the goals again. */
    @Test
    public void goalSheetRestoredAfterTheProcessEndedListsTheGoals() {
        AppConstants.apiKey = "dev-api-key-0001";
        PrefsManager.getInstance().putString("USER_ID", "101");
        // The controller is kept so the activity can be paused, stopped, saved and destroyed as
        // the system would do.
        ActivityController<CompleteProfileActivity> controller = Robolectric.buildActivity(CompleteProfileActivity.class, new Intent()).setup();
        // Waiting for the goal list means the sheet opened next has goals in it.
        waitForRequests("goal-level-list/", 1);
        controller.get().goalField.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Bundle state = new Bundle();
        // The saved bundle holds the fragment manager's state, so the sheet comes back when the
        // new activity is set up from it.
        controller.pause().stop().saveInstanceState(state).destroy();
        // the process ends: its statics are gone
        GoalLevelSheet.selectionType = null;
        GoalLevelSheet.workoutPlan = null;

        // setup(state) recreates the activity from the saved bundle, which restores the sheet as
        // the first fragment.
        CompleteProfileActivity restored = Robolectric.buildActivity(CompleteProfileActivity.class, new Intent()).setup(state).get();
        shadowOf(Looper.getMainLooper()).idle();

        GoalLevelSheet sheet = (GoalLevelSheet) restored.getSupportFragmentManager().getFragments().get(0);
        // The restored sheet must list both goals, in order.
        assertEquals("[Lose weight, Build muscle]", sheet.names.toString());
    }

    /** The goal field tapped before the goals have arrived opens the sheet empty, and the screen stays. */
    @Test
    public void goalTappedBeforeTheGoalsArriveOpensAnEmptySheet() {
        AppConstants.apiKey = "dev-api-key-0001";
        PrefsManager.getInstance().putString("USER_ID", "101");
        CompleteProfileActivity screen = Robolectric.buildActivity(CompleteProfileActivity.class, new Intent()).setup().get();
        screen.workoutPlan = null; // the goals-and-levels answer has not come yet

        // With no goals, tapping the field must still open the sheet rather than fail, and the
        // sheet then has zero names.
        screen.goalField.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        GoalLevelSheet sheet = (GoalLevelSheet) screen.getSupportFragmentManager().getFragments().get(0);
        assertEquals(0, sheet.names.size());
    }
}
