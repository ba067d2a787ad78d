/*
 * Tests the free plans screen, which lists workout or diet plans depending on the deep link and
 * assigns the tapped plan to the member. A workout plan first opens a days sheet tagged
 * DAYS_SHEET. chooseDays clicks the given day positions and submits, and only a count matching the
 * plan sends an assign request, which is checked against the workout_plans table. A diet plan is
 * assigned straight from the row tap.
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
import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.fragments.DaysBottomSheet;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PlansActivityTest extends ServerTestBase {

    /** As the FREE_WORKOUT / FREE_DIET links open it. */
    private PlansActivity open(String link, String path) {
        Intent intent = AppUtils.buildDeepLinkIntent(ApplicationProvider.getApplicationContext(), link, "", "", "", null, "");
        PlansActivity screen = Robolectric.buildActivity(PlansActivity.class, intent).setup().get();
        waitForRequests(path, 1);
        layOut(screen.plansRecyclerView);
        return screen;
    }

    /**
     * Every test taps the first plan.
     */
    private static View row(PlansActivity screen) {
        return screen.plansRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container);
    }

    /** Picks the days on the plan's days sheet and submits them. */
    private static void chooseDays(PlansActivity screen, int... days) {
        // The cast is needed because the day list and submit button are read from DaysBottomSheet
        // fields.
        DaysBottomSheet sheet = (DaysBottomSheet) screen.getSupportFragmentManager().findFragmentByTag("DAYS_SHEET");
        RecyclerView list = sheet.dayList;
        layOut(list);
        for (int day : days) {
            list.findViewHolderForAdapterPosition(day).itemView.performClick();
            // A click may rebind the rows, so the list is laid out again before the next holder is
            // looked up.
            layOut(list);
        }
        sheet.submitButton.performClick();
    }

    @Test
    public void aMemberTakesAFreeWorkoutPlanOnTheDaysChosen() {
        // Under this key, member 201 already has workout plan 71.
        AppConstants.apiKey = "dev-api-key-0002";
        PrefsManager.getInstance().putString("USER_ID", "201");
        PlansActivity screen = open("FREE_WORKOUT", "workout-plans/");
        assertTrue(text(screen.plansRecyclerView), text(screen.plansRecyclerView).contains("Beginner full body"));

        row(screen).performClick();
        waitFor("the days sheet", () -> screen.getSupportFragmentManager().findFragmentByTag("DAYS_SHEET") != null);
        // Positions 0, 2 and 4 are sent as "Mon,Wed,Fri", so position 0 is Monday.
        chooseDays(screen, 0, 2, 4);
        waitForRequests("assign-workout-plan/", 1);

        Map<String, Object> plan = Store.first("workout_plans", "CustomerUserId", "201");
        // Plan 81, the first row, replaces the member's earlier plan 71.
        assertEquals("81", plan.get("PlanId"));
        assertEquals("Mon,Wed,Fri", plan.get("Days"));
        assertTrue(latestDialogText(), latestDialogText().contains("The workout plan has been assigned to you"));
    }

    /** The plan is for three days a week: two days chosen assign nothing. */
    @Test
    public void fewerDaysThanThePlanNeedsAssignNothing() {
        AppConstants.apiKey = "dev-api-key-0002";
        PrefsManager.getInstance().putString("USER_ID", "201");
        PlansActivity screen = open("FREE_WORKOUT", "workout-plans/");
        row(screen).performClick();
        waitFor("the days sheet", () -> screen.getSupportFragmentManager().findFragmentByTag("DAYS_SHEET") != null);
        chooseDays(screen, 0, 2);

        assertEquals(0, requests("assign-workout-plan/"));
        // The earlier plan 71 stays in place.
        assertEquals("71", Store.first("workout_plans", "CustomerUserId", "201").get("PlanId"));
    }

    @Test
    public void aMemberTakesAFreeDietPlan() {
        AppConstants.apiKey = "dev-api-key-0001";
        PrefsManager.getInstance().putString("USER_ID", "101");
        PlansActivity screen = open("FREE_DIET", "trainer-diet-plans/");
        assertTrue(text(screen.plansRecyclerView), text(screen.plansRecyclerView).contains("Lean and green"));

        row(screen).performClick();
        waitForRequests("assign-diet-plans/", 1);

        // The first diet plan row has id 601.
        assertEquals("601", lastRequest("assign-diet-plans/").field("DietPlanId"));
        assertTrue(latestDialogText(), latestDialogText().contains("Diet Plan has been Assigned"));
    }
}
