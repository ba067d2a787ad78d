/*
 * Robolectric tests for LogWOActivity, the single-form exercise log. Its two static helpers,
 * checkInAtNorth and checkOutNow, are shared with ExerciseLogActivityTest. checkInAtNorth writes
 * an open check-in row to the stub Store and sets the app's static check-in fields, so the server
 * and the app agree. Tests open the screen for Bench press and type a set with enterSet, or drive
 * the form's fields directly. They check stored exercise_logs rows, request counts, and the text
 * shown in currentLogRV and lastLogRV. The last test reaches the screen from the Yoga screen's
 * exercise list, to cover the time-only form.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.log;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LogWOActivityTest extends ServerTestBase {

    @Before
    public void checkedInAtNorth() {
        checkInAtNorth();
    }

    /** Member 201 of North, checked in (check-in 9003, open) as the door scan leaves the app. */
    public static void checkInAtNorth() {
        AppConstants.apiKey = "dev-api-key-0002";
        PrefsManager.getInstance().putString("USER_ID", "201");
        Map<String, Object> open = new LinkedHashMap<>();
        open.put("CentreKey", "dev-api-key-0002");
        open.put("CustomerUserId", "201");
        open.put("CheckedInId", "9003");
        open.put("CheckInTime", "2026-12-15 06:30:00");
        open.put("CheckOutTime", "");
        Store.insert("checkins", open);
        AppApplication.isCheckedIn = true;
        AppApplication.checkInId = "9003";
    }

    /**
     * Clears only the app's static check-in state. Callers that also need the server to have no
     * open check-in remove the Store row themselves.
     */
    public static void checkOutNow() {
        AppApplication.isCheckedIn = false;
        AppApplication.checkInId = "";
    }

    /** As the exercise carousel's log button opens it (OpenLogClickListener) for Bench press. */
    private LogWOActivity open() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), LogWOActivity.class)
                .putExtra("excerciseId", "501").putExtra("title", "Bench press").putExtra("checkInID", "9003");
        LogWOActivity screen = Robolectric.buildActivity(LogWOActivity.class, intent).setup().get();
        waitForRequests("previous-record-exercise/", 1);
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /**
     * The list is measured 1000 px wide and laid out 2000 px tall so rows are bound; the helper
     * then returns the text of all of them.
     */
    private static String shown(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1000, 2000);
        return text(list);
    }

    private static void enterSet(LogWOActivity screen, String weight, String reps) {
        ((EditText) screen.findViewById(R.id.etWeight)).setText(weight);
        ((Spinner) screen.findViewById(R.id.spinnerWeight)).setSelection(1);
        ((EditText) screen.findViewById(R.id.etReps)).setText(reps);
        screen.findViewById(R.id.btnSubmitSet).performClick();
    }

    private static List<Map<String, Object>> setsOf(String checkInId) {
        return Store.where("exercise_logs", "CheckedInId", checkInId);
    }

    /** A set typed and saved is recorded against the check-in and listed; the last session's sets show below. */
    @Test
    public void savedSetIsRecordedAndListed() {
        LogWOActivity screen = open();
        // The previous session loaded at open shows in lastLogRV, with a set reading "45 Kg".
        assertTrue(shown(screen.lastLogRV), shown(screen.lastLogRV).contains("45 Kg"));

        enterSet(screen, "50", "8");
        waitForRequests("record-exercise/", 1);
        waitForRequests("previous-record-exercise/", 2);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, setsOf("9003").size());
        assertEquals("Kg", setsOf("9003").get(0).get("PoundageUnit"));
        String current = shown(screen.currentLogRV);
        assertTrue(current, current.contains("50 Kg") && current.contains("8"));
    }

    /** Deleting a logged set asks first, then removes it from the check-in. */
    @Test
    public void deletedSetIsRemoved() {
        LogWOActivity screen = open();
        enterSet(screen, "50", "8");
        waitForRequests("previous-record-exercise/", 2);
        shadowOf(Looper.getMainLooper()).idle();
        // Called only for its layout effect, so currentLogRV has a child at index 0 to click.
        shown(screen.currentLogRV);

        screen.currentLogRV.getChildAt(0).findViewById(R.id.deleteBtn).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitForRequests("record-exercise-delete/", 1);
        waitForRequests("previous-record-exercise/", 3);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, setsOf("9003").size());
        assertEquals(0, screen.currentLogRV.getAdapter().getItemCount());
    }

    /** When the log cannot be loaded, a set typed and submitted is not sent. */
    @Test
    public void withoutALoadedLogNothingIsSent() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), LogWOActivity.class)
                .putExtra("excerciseId", "999").putExtra("title", "Rowing").putExtra("checkInID", "9003");
        LogWOActivity screen = Robolectric.buildActivity(LogWOActivity.class, intent).setup().get();
        waitForRequests("previous-record-exercise/", 1);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) screen.findViewById(R.id.etReps)).setText("8");
        screen.findViewById(R.id.btnSubmitSet).performClick();

        assertEquals(0, requests("record-exercise/"));
    }

    /** A weight without its unit is not sent. */
    @Test
    public void weightNeedsAUnit() {
        // No spinner selection is made, so the weight has no unit and validation stops the submit.
        LogWOActivity screen = open();
        ((EditText) screen.findViewById(R.id.etWeight)).setText("50");
        ((EditText) screen.findViewById(R.id.etReps)).setText("8");
        screen.findViewById(R.id.btnSubmitSet).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, requests("record-exercise/"));
    }

    /** Yoga's exercises carry a "View Logs" button that opens this log for the exercise; it logs time only. */
    @Test
    public void openedFromAnActivitysExerciseItLogsTime() {
        Intent yoga = new Intent(ApplicationProvider.getApplicationContext(), com.zaldeto.arccustomerapp.view.dashboard.workout.OtherFitnessDetailsActivity.class)
                .putExtra("categoryId", "31").putExtra("name", "Yoga").putExtra("image", "").putExtra("checkInID", "9003");
        android.app.Activity activity = Robolectric.buildActivity(com.zaldeto.arccustomerapp.view.dashboard.workout.OtherFitnessDetailsActivity.class, yoga).setup().get();
        waitForRequests("other-fitness-details/", 1);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView exercises = activity.findViewById(R.id.exercisesRV);
        exercises.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0);
        exercises.layout(0, 0, 1000, 1000);
        exercises.getChildAt(0).findViewById(R.id.goToLog).performClick();
        Intent log = nextStarted(activity);
        assertEquals("601", log.getStringExtra("excerciseId"));

        LogWOActivity screen = Robolectric.buildActivity(LogWOActivity.class, log).setup().get();
        waitForRequests("previous-record-exercise/", 1);
        shadowOf(Looper.getMainLooper()).idle();
        // For this exercise the weight field is GONE, leaving the time form.
        assertEquals(View.GONE, screen.etWeight.getVisibility());
        screen.etTime.setText("20");
        // Time spinner index 1 is saved as TimeUnit "mins", together with the time 20 and
        // ExerciseId 601.
        screen.spinnerTime.setSelection(1);
        screen.findViewById(R.id.btnSubmitSet).performClick();
        waitForRequests("record-exercise/", 1);

        Map<String, Object> saved = setsOf("9003").get(0);
        assertEquals("20", saved.get("Time"));
        assertEquals("mins", saved.get("TimeUnit"));
        assertEquals("601", saved.get("ExerciseId"));
    }
}
