/*
 * Robolectric tests of the exercise list screen in each way it is entered: chosen body parts, a
 * scanned body part, a filter, a checked-in session, a plan day and a past check-in. Each test
 * seeds Store tables, starts the screen with the extras its caller would send, and waits for the
 * screen's requests. It then asserts on request fields, the laid-out list text and the Store rows
 * the stub routes changed. Store.insert keeps the inserted map, so after check-out the test reads
 * the server's write straight from its own map.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.general.ExerciseFilterFragment;
import com.zaldeto.arccustomerapp.view.dashboard.workout.log.LogWOActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.Store;
import stubserver.routes.WorkoutRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ExercisesActivityTest extends ServerTestBase {

    /**
     * Runs before every test. It sets the signed-in member and clears the global checked-in flag,
     * which two tests set to true, so each test starts unchecked-in unless it says otherwise.
     */
    @Before
    public void signedInAtNorth() {
        AppConstants.apiKey = "dev-api-key-0002";
        PrefsManager.getInstance().putString("USER_ID", "201");
        AppApplication.isCheckedIn = false;
    }

    /** As the body-part screen starts it (WorkoutBodyPartFragment.startExercises) for Chest and Legs. */
    private ExercisesActivity open(String ids) {
        // "ids" is the comma-joined body-part id list and reaches the request as BodyPartIds. The
        // empty check-in id and makeSilentCall false match a member who is not checked in.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ExercisesActivity.class)
                .putExtra("ids", ids).putExtra("makeSilentCall", false).putExtra("checkInID", "")
                .putExtra("title", "Chest,Legs").putExtra("categoryId", "").putExtra("bodyPartWiseFlow", true)
                .putExtra("challengeId", "").putExtra("taskId", "");
        // setup() drives the activity to resumed, which is where the screen sends its first
        // workout-exercises request.
        ExercisesActivity screen = Robolectric.buildActivity(ExercisesActivity.class, intent).setup().get();
        waitForRequests("workout-exercises/", 1);
        return screen;
    }

    private static String listed(ExercisesActivity screen) {
        // Rows are bound only during a layout pass, so the list is given a fixed width and a tall
        // frame before its text is collected.
        RecyclerView list = screen.findViewById(R.id.verticalExercisesRV);
        // A height spec of 0 is UNSPECIFIED, so the list measures to fit every row. Laying it out
        // 4000 px tall then lets all rows bind, and text(list) sees them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1000, 4000);
        return text(list);
    }

    @Test
    public void listsTheExercisesOfTheChosenBodyParts() {
        ExercisesActivity screen = open("1,3");

        assertEquals("1,3", lastRequest("workout-exercises/").field("BodyPartIds"));
        // Body parts 1 and 3 give three exercises in the stub data. The adapter count needs no
        // layout pass, unlike the row text.
        assertEquals(3, ((RecyclerView) screen.findViewById(R.id.verticalExercisesRV)).getAdapter().getItemCount());
        String shown = listed(screen);
        assertTrue(shown, shown.contains("Bench press") && shown.contains("Squat"));
    }

    /** A QR scan sends the body part as "bodyPartId": its exercises are listed. */
    @Test
    public void scannedBodyPartIsUsed() {
        // Only "bodyPartId" is given and no "ids", so the request's BodyPartIds can come only from
        // the scanned id.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ExercisesActivity.class).putExtra("bodyPartId", "3");
        Robolectric.buildActivity(ExercisesActivity.class, intent).setup();
        waitForRequests("workout-exercises/", 1);

        assertEquals("3", lastRequest("workout-exercises/").field("BodyPartIds"));
    }

    /** A body-part filter reloads the list with only that body part's exercises. */
    @Test
    public void bodyPartFilterNarrowsTheList() {
        ExercisesActivity screen = open("1,3");
        // Calls the filter sheet's callback directly, with the first argument left empty and body
        // part 3 as the second.
        screen.onMultiFilterApplied("", "3");
        // A count of 2 covers the first load plus the filtered reload.
        waitForRequests("workout-exercises/", 2);

        // The filter travels as BodyPartFilters, separate from the BodyPartIds the screen was
        // opened with.
        assertEquals("3", lastRequest("workout-exercises/").field("BodyPartFilters"));
        String shown = listed(screen);
        assertTrue(shown, shown.contains("Squat"));
        assertFalse(shown, shown.contains("Bench press"));
    }

    /** Checked in, the chosen body parts are recorded for the session; checking out opens the summary. */
    @Test
    public void checkedInSessionIsRecordedThenCheckedOut() {
        Map<String, Object> open = new LinkedHashMap<>();
        open.put("CentreKey", "dev-api-key-0002");
        open.put("CustomerUserId", "201");
        open.put("CheckedInId", "9003");
        open.put("CheckInTime", "2026-12-15 06:30:00");
        open.put("CheckOutTime", "");
        Store.insert("checkins", open);
        // Both globals are set before the screen starts, because with makeSilentCall true the
        // screen records the session against the current check-in while it loads.
        AppApplication.isCheckedIn = true;
        AppApplication.checkInId = "9003";
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ExercisesActivity.class)
                .putExtra("ids", "1,3").putExtra("checkInID", "9003").putExtra("makeSilentCall", true);
        ExercisesActivity screen = Robolectric.buildActivity(ExercisesActivity.class, intent).setup().get();
        waitForRequests("workout-exercises/", 1);
        // Waits for the silent log-workout call. The stub then reports the body-part names
        // recorded for check-in 9003 as "Chest, Legs".
        waitForRequests("log-workout/", 1);
        assertEquals("Chest, Legs", WorkoutRoutes.sessionRecorded("9003"));

        // Check-out first asks for confirmation. check-out/ is sent only after the dialog's
        // positive button is pressed.
        screen.findViewById(R.id.checkOutBtn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForRequests("check-out/", 1);

        assertFalse(String.valueOf(open.get("CheckOutTime")).isEmpty());
        // The summary is started with the same check-in id the check-out closed.
        Intent summary = nextStarted(screen);
        assertEquals(CheckoutActivity.class.getName(), className(summary));
        assertEquals("9003", summary.getStringExtra("checkInID"));
    }

    /** An exercise-log app, checked in: the log of each listed exercise in this check-in is asked for once. */
    @Test
    public void checkedInLogAppAsksEachLogOnce() {
        // Exercise-log mode is a global flag. checkInAtNorth opens a check-in for the member,
        // which the assertion below shows as 9003, before the screen starts.
        AppApplication.isExerciseLogApp = true;
        LogWOActivityTest.checkInAtNorth();
        ExercisesActivity screen = open("1,3");
        // Waits until the list has an adapter, which shows the exercise response has been handled,
        // before counting the per-exercise log requests.
        waitFor("the logs", () -> ((RecyclerView) screen.findViewById(R.id.verticalExercisesRV)).getAdapter() != null);
        waitForRequests("previous-record-exercise/", 3);

        // The exact count, after waiting for at least three, shows one request per listed exercise
        // with no repeat at that moment.
        assertEquals(3, requests("previous-record-exercise/"));
        assertEquals("9003", lastRequest("previous-record-exercise/").field("CheckedInId"));
    }

    /** Starting the workout checks the member in; the chosen body parts are then recorded for that check-in. */
    @Test
    public void startWorkoutChecksInAndRecordsTheSession() {
        ExercisesActivity screen = open("1,3");
        // The start card shows because @Before left the member unchecked-in.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.startWorkoutLayout).getVisibility());

        screen.findViewById(R.id.startWorkoutLayout).performClick();
        waitForRequests("scan-qr-code/", 1);

        // Starting sends a scan with AutoCheckIn "1", so the server checks the member in without a
        // scanned code.
        assertEquals("1", lastRequest("scan-qr-code/").field("AutoCheckIn"));
        // The id the check-in response stored globally is read here. The session record that
        // follows must carry this same id.
        String checkInId = AppApplication.checkInId;
        assertTrue(AppApplication.isCheckedIn);
        // Once checked in, the check-out card replaces the start card.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.checkOutCard).getVisibility());
        waitForRequests("log-workout/", 1);
        assertEquals(checkInId, lastRequest("log-workout/").field("CheckedInId"));
        assertEquals("Chest, Legs", WorkoutRoutes.sessionRecorded(checkInId));
    }

    /** An exercise of the member's plan day is removed from the row's menu; the list reloads. */
    @Test
    public void removeAnExerciseFromThePlan() {
        // A plan-day row whose CustomerWorkoutId equals its ExerciseId, 502. It gives the listed
        // exercise 502 an id the delete request can send.
        Map<String, Object> planned = new LinkedHashMap<>();
        planned.put("CustomerWorkoutId", "502");
        planned.put("ExerciseId", "502");
        Store.insert("plan_day_exercises", planned);
        ExercisesActivity screen = open("1");
        RecyclerView list = screen.findViewById(R.id.verticalExercisesRV);
        // Lays the list out so row holders exist. Row 1 is the one the delete below reports as
        // CustomerWorkoutId 502.
        listed(screen);

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btnMoreOptions).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Robolectric does not show the popup, so its click listener is called directly with the
        // delete item.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForRequests("delete-single-customer-workout/", 1);
        // After the delete, the list reloads, which is the second workout-exercises request.
        waitForRequests("workout-exercises/", 2);

        assertEquals("502", lastRequest("delete-single-customer-workout/").field("CustomerWorkoutId"));
        // The stub route removed the row from Store, not just from the screen.
        assertTrue(Store.where("plan_day_exercises", "CustomerWorkoutId", "502").isEmpty());
    }

    /** A plan day opened from the plan lists the exercises the member added to it, with the targets; its filter opens, and one is taken off. */
    @Test
    public void planDayListsItsExercisesAndOneIsRemoved() {
        // The plan day is opened from WorkoutDaysActivity, so its exercises come from
        // personalized-exercises/ rather than workout-exercises/.
        ExercisesActivity screen = planDayWithPushUp();

        // "Mon" is the DayValue of the inserted row, passed on by the plan screen's day card.
        assertEquals("Mon", lastRequest("personalized-exercises/").field("DayValue"));
        String shown = listed(screen);
        assertTrue(shown, shown.contains("Push up") && shown.contains("4 Sets"));
        screen.findViewById(R.id.btnFilter).performClick();
        // Runs the pending fragment transaction so the filter sheet can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.getSupportFragmentManager().findFragmentByTag("FILTER_SHEET") instanceof ExerciseFilterFragment);

        ((RecyclerView) screen.findViewById(R.id.verticalExercisesRV)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnMoreOptions).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForRequests("personalized-exercises/", 2);

        // 9150 is the inserted row's CustomerWorkoutId, not its ExerciseId 502, so the delete is
        // keyed on the plan entry.
        assertEquals("9150", lastRequest("delete-single-customer-workout/").field("CustomerWorkoutId"));
        // Removing Push up leaves the plan-day table empty, because it was its only row.
        assertTrue(Store.table("plan_day_exercises").isEmpty());
        assertFalse(listed(screen).contains("Push up"));
    }

    /** A plan day's exercise edited from its row's menu keeps its row: the reloaded day lists it once, with the new sets. */
    @Test
    public void planDayExerciseIsEdited() {
        ExercisesActivity screen = planDayWithPushUp();
        ((RecyclerView) screen.findViewById(R.id.verticalExercisesRV)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnMoreOptions).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Edit first fetches the unit choices and then opens its sheet under the same
        // "FILTER_SHEET" tag that the filter uses.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.edit));
        waitForRequests("weight-time-round-unit/", 1);
        View sheet = screen.getSupportFragmentManager().findFragmentByTag("FILTER_SHEET").getView();
        ((TextView) sheet.findViewById(R.id.etSets)).setText("5");
        // Submitting sends single-customer-workout/ for the existing entry, then reloads the day.
        sheet.findViewById(R.id.btnSubmit).performClick();
        waitForRequests("single-customer-workout/", 1);
        waitForRequests("personalized-exercises/", 2);

        assertEquals("9150", lastRequest("single-customer-workout/").field("CustomerWorkoutId"));
        String shown = listed(screen);
        // The new sets are present and the old ones absent, so the entry was updated in place, not
        // added as a second row.
        assertTrue(shown, shown.contains("5 Sets") && !shown.contains("4 Sets"));
    }

    /** Push up added to Monday, as single-customer-workout/ keeps it; the day opened from the plan as the member does. */
    private ExercisesActivity planDayWithPushUp() {
        // A Monday plan entry for Push up with 4 sets and a minimum of 12 reps, as
        // single-customer-workout/ stores it. It is the data the plan-day tests list, edit and
        // delete.
        Map<String, Object> added = new LinkedHashMap<>();
        added.put("CentreKey", "dev-api-key-0002");
        added.put("CustomerUserId", "201");
        added.put("CustomerWorkoutId", "9150");
        added.put("ExerciseId", "502");
        added.put("DayValue", "Mon");
        added.put("Sets", "4");
        added.put("MinReps", "12");
        Store.insert("plan_day_exercises", added);
        // The WORKOUT_PLAN deep link opens the plan screen. Its first day card then starts the
        // exercise list for that day.
        Intent link = AppUtils.buildDeepLinkIntent(ApplicationProvider.getApplicationContext(), "WORKOUT_PLAN", "", "", "", null, "");
        WorkoutDaysActivity plan = Robolectric.buildActivity(WorkoutDaysActivity.class, link).setup().get();
        waitForRequests("customer-workout-days/", 1);
        laidOut(plan.findViewById(R.id.workoutDayRecyler)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.dayCard).performClick();
        // The plan screen's started intent is used to build the day screen, so the day receives
        // exactly the extras the plan sends.
        ExercisesActivity screen = Robolectric.buildActivity(ExercisesActivity.class, nextStarted(plan)).setup().get();
        waitForRequests("personalized-exercises/", 1);
        return screen;
    }

    /** A past check-in opened from the check-ins list lists the exercises logged in it; "log more" lists its body parts' exercises to log. */
    @Test
    public void checkInListsItsLoggedExercisesThenMoreToLog() {
        Map<String, Object> set = new LinkedHashMap<>(); // a Push up set logged in check-in 9001
        set.put("CentreKey", "dev-api-key-0002");
        set.put("CustomerUserId", "201");
        set.put("ExerciseId", "502");
        set.put("CheckedInId", "9001");
        set.put("RecordId", "7101");
        set.put("RecordDate", "2026-12-13");
        set.put("Reps", "15");
        Store.insert("exercise_logs", set);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ExercisesActivity.class) // as CheckInClickListener opens it
                .putExtra("checkInID", "9001").putExtra("categoryType", "EXERCISES").putExtra("ids", "1,3").putExtra("performanceFlow", true);
        ExercisesActivity screen = Robolectric.buildActivity(ExercisesActivity.class, intent).setup().get();
        waitForRequests("logged-exercises/", 1);

        String shown = listed(screen);
        // Push up comes from the inserted log and Bench press from the stub's own logs for 9001.
        // Squat was not logged in 9001, so it is absent.
        assertTrue(shown, shown.contains("Bench press") && shown.contains("Push up") && !shown.contains("Squat"));
        TextView logMore = screen.findViewById(R.id.btnLogMoreExercise);
        assertEquals("Log More Exercises Now", logMore.getText().toString());

        logMore.performClick();
        // "Log more" starts a second exercise list. It asks exercises-to-log/ for the same body
        // parts and lists all three exercises, logged or not.
        ExercisesActivity more = Robolectric.buildActivity(ExercisesActivity.class, nextStarted(screen)).setup().get();
        waitForRequests("exercises-to-log/", 1);

        assertEquals("1,3", lastRequest("exercises-to-log/").field("BodyPartIds"));
        shown = listed(more);
        assertTrue(shown, shown.contains("Bench press") && shown.contains("Push up") && shown.contains("Squat"));
    }
}
