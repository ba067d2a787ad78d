/*
 * Checks the manual calorie goal screen, reached the way a member without a plan reaches it. The
 * before-method empties diet_plans, opens the diet plan, taps set-calories and builds the activity
 * that tap started. fill enters the calories, picks the first goal from the DAYS_SHEET list and
 * enters current and target weight. Each test then sets or skips the end date, presses calculate
 * and checks the add-calorie-budget request count or the stored goal row.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diet;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CalorieGoalActivityTest extends ServerTestBase {

    /**
     * Rebuilt before each test; it is the goal screen every test acts on.
     */
    private CalorieGoalActivity screen;

    /** A member without a plan chooses to set the calories by hand on the diet plan screen. */
    @Before
    public void openTheManualGoal() {
        AppConstants.apiKey = "dev-api-key-0001";
        PrefsManager.getInstance().putString("USER_ID", "101");
        Store.table("diet_plans").clear();
        Intent intent = AppUtils.buildDeepLinkIntent(ApplicationProvider.getApplicationContext(), "DIET_PLAN", "", "", "", null, "");
        DietPlanActivity plan = Robolectric.buildActivity(DietPlanActivity.class, intent).setup().get();
        waitForRequests("trainer-diet-days/", 1);
        plan.setCaloriesButton.performClick();
        // nextStarted(plan) is the intent the plan screen started, so the goal screen gets the
        // same extras a real tap would give it.
        screen = Robolectric.buildActivity(CalorieGoalActivity.class, nextStarted(plan)).setup().get();
    }

    private void fill(String calories, String weight, String target) {
        screen.caloriesField.setEdtValue(calories);
        // The goal field opens a list sheet, which is added asynchronously, so the wait checks
        // both that the fragment exists and that its view has been created.
        screen.goalField.editText.performClick();
        waitFor("the goals", () -> sheet() != null && sheet().getView() != null);
        RecyclerView goals = sheet().getView().findViewById(R.id.rvListItem);
        layOut(goals);
        // Row 0 is the goal that the last test treats as weight loss.
        goals.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container).performClick();
        screen.weightField.setEdtValue(weight);
        screen.targetWeightField.setEdtValue(target);
    }

    private Fragment sheet() {
        return screen.getSupportFragmentManager().findFragmentByTag("DAYS_SHEET");
    }

    @Test
    public void aManualGoalIsSavedWithItsEndDate() {
        fill("1800", "72", "68");
        screen.dobField.editText.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar end = Calendar.getInstance();
        end.add(Calendar.MONTH, 2);
        // Sets the end date through the dialog to two months from today.
        picker.updateDate(end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the date chosen in the dialog reach the field before calculate reads it.
        shadowOf(Looper.getMainLooper()).idle();
        screen.calculateBtn.performClick();
        waitForRequests("add-calorie-budget/", 1);

        Map<String, Object> goal = Store.first("diet_goals", "CustomerUserId", "101");
        // The entered whole numbers are stored in decimal form, so 1800 becomes 1800.0.
        assertEquals("1800.0", goal.get("TotalCalorieBudget"));
        assertEquals("72.0", goal.get("CurrentWeight"));
        assertEquals("68.0", goal.get("TargetWeight"));
        // The chosen date is stored as dd MMM yyyy, and DirectTracking is 0 on this manual path.
        assertEquals(AppUtils.formatDate(end.getTime(), "dd MMM yyyy"), goal.get("GoalEndDate"));
        assertEquals("0", goal.get("DirectTracking"));
    }

    @Test
    public void aGoalTheServerRefusesIsSentOnce() {
        fill("1800", "72", "68");
        // Here the date is typed straight into the field, without the dialog.
        screen.dobField.setEdtValue("2099-01-01");
        // Changing the user id after the form is filled makes the request go out for member 999,
        // which the server refuses.
        PrefsManager.getInstance().putString("USER_ID", "999");
        screen.calculateBtn.performClick();
        waitForRequests("add-calorie-budget/", 1);

        // No dialog is left showing and exactly one request went out, so the refused goal is not
        // resent.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, requests("add-calorie-budget/"));
    }

    @Test
    public void aTargetAboveTheWeightIsRefusedForWeightLoss() {
        // The current weight of 68 is below the target of 72, so with the first goal chosen the
        // screen sets an error on the target field and sends nothing.
        fill("1800", "68", "72");
        screen.calculateBtn.performClick();

        assertEquals("Your target weight is greater than current weight", screen.targetWeightField.getError().toString());
        assertEquals(0, requests("add-calorie-budget/"));
    }
}
