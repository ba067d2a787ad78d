/*
 * Opens shared dialogs and bottom sheets the way their callers do and checks what they send or
 * record. The diet plan screen raises GenericAlertDialog from its terms request. The exercises
 * screen raises ExerciseFilterFragment. The picker's exercise mode, weight sheet and goal sheet
 * are shown on a DialogHost that records listener calls. ExerciseFilterFragment and
 * GoalListBottomSheet are configured through static fields that must be set before the sheet is
 * shown. Those fields outlive a test, which is why filterModeOff resets them afterwards.
 */
package com.zaldeto.arccustomerapp.view.dashboard.general;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.generic.AppFilterDO;
import com.zaldeto.arccustomerapp.model.home.GoalListDO;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.diet.DietPlanActivity;
import com.zaldeto.arccustomerapp.view.dashboard.workout.ExercisesActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** GenericAlertDialog (through the diet plan), ExerciseFilterFragment and the weight and goal sheets, opened as their callers open them. */
public class SheetsTest extends ServerTestBase {

    private DialogHost host;

    @Before
    public void openHost() {
        host = Robolectric.buildActivity(DialogHost.class).setup().get();
    }

    /** The picker's mode is static, as the app leaves it. */
    @After
    public void filterModeOff() {
        // Static fields keep their values across tests in one run. Without this reset, later tests
        // would start in exercise mode with a stale preselection.
        ExerciseFilterFragment.isExerciseMode = false;
        ExerciseFilterFragment.preselectedIds = "";
    }

    private static View row(RecyclerView list, int position) {
        // The list is laid out first so that view holders exist for the requested position. The
        // row's R.id.text view is what gets clicked or read.
        laidOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.text);
    }

    private DietPlanActivity openDietPlanWithTerms() {
        AppConstants.apiKey = "dev-api-key-0002";
        PrefsManager.getInstance().putString("USER_ID", "201");
        // Key and user id are set before the screen is built, since the terms list is requested
        // during setup.
        Intent intent = AppUtils.buildDeepLinkIntent(ApplicationProvider.getApplicationContext(), "DIET_PLAN", "", "", "", null, "");
        DietPlanActivity plan = Robolectric.buildActivity(DietPlanActivity.class, intent).setup().get();
        // The terms alert is shown from this response, so it only exists once the request has been
        // answered.
        waitForRequests("terms-conditions-list/", 1);
        return plan;
    }

    /** The diet plan shows the centre's terms; accepting them is recorded and thanked. */
    @Test
    public void dietTermsAlertIsShownAndAccepted() {
        DietPlanActivity plan = openDietPlanWithTerms();
        GenericAlertDialog alert = (GenericAlertDialog) plan.getSupportFragmentManager().findFragmentByTag("ALERT_SHEET");
        assertEquals("Diet plan terms", alert.titleView.getText().toString());
        // The description is trimmed before comparing, so surrounding whitespace in the rendered
        // text does not matter.
        assertEquals("Follow the plan only as your trainer set it.", alert.descriptionView.getText().toString().trim());
        assertEquals("Accept", alert.confirmButton.getText().toString());

        alert.confirmButton.performClick();
        waitForRequests("terms-conditions-acceptance/", 1);
        // Acceptance is stored as a terms_accepted row for customer 201 with ScreenType DIET.
        assertEquals("DIET", Store.first("terms_accepted", "CustomerUserId", "201").get("ScreenType"));
        assertTrue(latestDialogText().contains("Thank you for accepting the terms."));
    }

    /** Closing the terms asks again; refusing there closes the diet plan. */
    @Test
    public void refusedTermsCloseTheDietPlan() {
        DietPlanActivity plan = openDietPlanWithTerms();
        ((GenericAlertDialog) plan.getSupportFragmentManager().findFragmentByTag("ALERT_SHEET")).dismissButton.performClick();
        // Idling lets the follow-up alert appear before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(latestDialogText().contains("You need to accept the terms to see your diet plan."));

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(plan.isFinishing());
        // Refusing finishes the screen, and no acceptance request is ever sent.
        assertEquals(0, requests("terms-conditions-acceptance/"));
    }

    /** The exercises screen's filter: a ticked body part and exercise type reload its list filtered by them. */
    @Test
    public void exerciseFiltersTickedOnTheExercisesScreenReloadItsList() {
        AppConstants.apiKey = "dev-api-key-0002";
        PrefsManager.getInstance().putString("USER_ID", "201");
        // The check-in flag is cleared before building, since the screen is created with an empty
        // checkInID.
        AppApplication.isCheckedIn = false;
        // The ids and titles pair up by position: Chest with 1 and Legs with 3. Ticking Legs is
        // what sends BodyPartFilters 3 below.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ExercisesActivity.class)
                .putExtra("ids", "1,3").putExtra("makeSilentCall", false).putExtra("checkInID", "")
                .putExtra("title", "Chest,Legs").putExtra("categoryId", "").putExtra("bodyPartWiseFlow", true)
                .putExtra("challengeId", "").putExtra("taskId", "");
        ExercisesActivity screen = Robolectric.buildActivity(ExercisesActivity.class, intent).setup().get();
        waitForRequests("workout-exercises/", 1);

        screen.findViewById(R.id.btnFilter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ExerciseFilterFragment filter = (ExerciseFilterFragment) screen.getSupportFragmentManager().findFragmentByTag("FILTER_SHEET");
        // Row 1 is the Legs body part and row 2 an exercise type. The type's own label is what
        // goes out as Filters.
        TextView legs = (TextView) row(filter.recyclerView, 1), type = (TextView) row(filter.recyclerView, 2);
        assertEquals("Legs", legs.getText().toString());
        legs.performClick();
        type.performClick();
        filter.submitButton.performClick();

        // Submitting reloads the list, so a second exercises request is expected.
        waitForRequests("workout-exercises/", 2);
        assertEquals("3", lastRequest("workout-exercises/").field("BodyPartFilters"));
        assertEquals(type.getText().toString(), lastRequest("workout-exercises/").field("Filters"));
    }

    /** Exercise mode (the exercise graph's picker for a body part): the centre's exercises come with the chosen one ticked; a search with no match says so. */
    @Test
    public void exercisePickerSearchesTheCentresExercises() {
        AppConstants.apiKey = "dev-api-key-0002";
        // These statics configure the picker before it is created. clientId is sent as
        // BodyPartFilter, 501 is to be shown ticked, and an empty item list is filled from the
        // search.
        ExerciseFilterFragment.clientId = "1";
        ExerciseFilterFragment.preselectedIds = "501";
        ExerciseFilterFragment.exerciseFilterItems = new ArrayList<>();
        ExerciseFilterFragment.isExerciseMode = true;
        ExerciseFilterFragment.hasBodyPartFilters = false;
        ExerciseFilterFragment picker = host.show(new ExerciseFilterFragment());
        waitForRequests("search-customer-exercise/", 1);

        assertEquals("1", lastRequest("search-customer-exercise/").field("BodyPartFilter"));
        assertEquals("Bench press", ((TextView) row(picker.recyclerView, 0)).getText().toString());
        // The first result is exercise 501, so it comes back marked as selected.
        assertTrue(ExerciseFilterFragment.exerciseFilterItems.get(0).isSelected());

        // Typing into the search field sends a new request with the text as SearchKey. When no
        // result matches, the no-data label is shown.
        picker.searchEditText.setText("zumba");
        waitForRequests("search-customer-exercise/", 2);
        assertEquals("zumba", lastRequest("search-customer-exercise/").field("SearchKey"));
        assertEquals(View.VISIBLE, picker.noDataLabel.getVisibility());
    }

    /** Exercise mode: an exercise ticked before a search is still ticked among the results, and is submitted. */
    @Test
    public void anExerciseTickedBeforeASearchIsKept() {
        AppConstants.apiKey = "dev-api-key-0002";
        ExerciseFilterFragment.clientId = "1";
        ExerciseFilterFragment.exerciseFilterItems = new ArrayList<>();
        ExerciseFilterFragment.isExerciseMode = true;
        ExerciseFilterFragment.hasBodyPartFilters = false;
        ExerciseFilterFragment picker = host.show(new ExerciseFilterFragment());
        waitForRequests("search-customer-exercise/", 1);
        // Row 1 is ticked before the search. After the search it is still reported on submit as
        // exercise 502.
        row(picker.recyclerView, 1).performClick();

        picker.searchEditText.setText("push");
        waitForRequests("search-customer-exercise/", 2);
        picker.submitButton.performClick();
        assertEquals(Collections.singletonList("single 502"), host.calls);
    }

    /** Reset always reports an empty selection. */
    @Test
    public void resetReportsNoFilter() {
        // One ticked item is given, yet reset reports an empty value after "single ".
        ExerciseFilterFragment.exerciseFilterItems = new ArrayList<>(Collections.singletonList(new AppFilterDO("Cardio", true)));
        ExerciseFilterFragment.isExerciseMode = false;
        host.show(new ExerciseFilterFragment()).resetButton.performClick();
        assertEquals(Collections.singletonList("single "), host.calls);
    }

    /** The weight sheet refuses an empty value and a plain 0, and stays open. */
    @Test
    public void weightSheetRefusesEmptyAndZero() {
        WeightAddBottomSheet sheet = host.show(new WeightAddBottomSheet());
        sheet.submitBtn.performClick();
        assertEquals("Enter Weight", sheet.weightInput.getError().toString());
        // An empty value and a plain 0 each get their own error message.
        sheet.weightInput.setText("0");
        sheet.submitBtn.performClick();
        assertEquals("Weight Not conatins 0", sheet.weightInput.getError().toString());
        // isAdded still true shows the sheet stayed open after both refusals.
        assertTrue(sheet.isAdded());
    }

    /** The goal sheet lists the goals it is given; submit closes it. */
    @Test
    public void goalSheetListsGoalsAndSubmitCloses() {
        // The goals are parsed from JSON and placed in the static goalList before showing, because
        // the sheet reads that list when it builds its rows.
        GoalListDO goals = new com.google.gson.Gson().fromJson(
                "{\"GoalList\":[{\"GoalId\":\"1\",\"GoalName\":\"Lose weight\"},{\"GoalId\":\"2\",\"GoalName\":\"Run 5 km\"}]}", GoalListDO.class);
        GoalListBottomSheet.goalList = goals.getGoalList();
        GoalListBottomSheet sheet = host.show(new GoalListBottomSheet());
        assertEquals("Run 5 km", ((TextView) row(sheet.recyclerView, 1)).getText().toString());

        sheet.submitButton.performClick();
        // Idling lets the dismiss transaction finish, so isAdded turns false.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isAdded());
    }
}
