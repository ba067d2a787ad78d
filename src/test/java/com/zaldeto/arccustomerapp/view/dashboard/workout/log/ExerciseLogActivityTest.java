/*
 * Robolectric tests for ExerciseLogActivity, the per-set log screen whose layout depends on the
 * setType extra. Each test starts checked in as member 201 with the open check-in 9003, using a
 * shared helper. It builds the activity from benchPress(), sometimes with extras overridden or
 * removed, and waits for the first previous-record-exercise load. It then types into rows of
 * rvSetDef, which row() lays out, and clicks log or delete, confirming dialogs and filling sheets.
 * Saves and deletes are checked in two places: the stub server's exercise_logs and checkins tables
 * and the fields of the requests. Each write triggers one more previous-record-exercise load, so
 * the tests wait for the next count of that load before asserting.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.log;

import android.app.AlertDialog;
import android.content.DialogInterface;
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

public class ExerciseLogActivityTest extends ServerTestBase {

    /**
     * Uses the same setup as LogWOActivityTest, so both classes start from the same open check-in
     * 9003.
     */
    @Before
    public void checkedInAtNorth() {
        LogWOActivityTest.checkInAtNorth();
    }

    /** As a row of the exercise list opens it (WorkoutSetClickListener) for Bench press, a weight-and-reps exercise. */
    private ExerciseLogActivity open(Intent intent) {
        ExerciseLogActivity screen = Robolectric.buildActivity(ExerciseLogActivity.class, intent).setup().get();
        waitForRequests("previous-record-exercise/", 1);
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /**
     * The base intent for Bench press with setType "1". Tests replace setType with putExtra, which
     * overwrites, or drop checkInID to change the flow.
     */
    private static Intent benchPress() {
        return new Intent(ApplicationProvider.getApplicationContext(), ExerciseLogActivity.class)
                .putExtra("excerciseId", "501").putExtra("title", "Bench press").putExtra("isPersonalized", false)
                .putExtra("performanceFlow", false).putExtra("customerWorkoutId", "501").putExtra("checkInID", "9003")
                .putExtra("canViewDetails", true).putExtra("setType", "1");
    }

    /**
     * The list is measured and laid out first so its children exist. getChildAt counts laid-out
     * children, which matches the adapter position only while every row fits in 2000 px and
     * nothing is scrolled.
     */
    private static View row(ExerciseLogActivity screen, int index) {
        RecyclerView sets = screen.findViewById(R.id.rvSetDef);
        sets.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0);
        sets.layout(0, 0, 1000, 2000);
        return sets.getChildAt(index);
    }

    /**
     * Reads the stored sets of one check-in straight from the stub server's exercise_logs table.
     */
    private static List<Map<String, Object>> setsOf(String checkInId) {
        return Store.where("exercise_logs", "CheckedInId", checkInId);
    }

    /** Add set gives a new row; the weight, unit and reps typed in it are recorded against the check-in. */
    @Test
    public void addedSetIsRecorded() {
        ExerciseLogActivity screen = open(benchPress());
        screen.findViewById(R.id.txtAddSet).performClick();
        View set = row(screen, 0);
        ((EditText) set.findViewById(R.id.weightL)).setText("50");
        ((Spinner) set.findViewById(R.id.spinnerWeight)).setSelection(1);
        ((EditText) set.findViewById(R.id.repsL)).setText("8");
        set.findViewById(R.id.logBtn).performClick();
        waitForRequests("record-exercise/", 1);
        // Saving sends record-exercise and then reloads the log, which is the second
        // previous-record-exercise request counting the one made at open.
        waitForRequests("previous-record-exercise/", 2);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, setsOf("9003").size());
        Map<String, Object> saved = setsOf("9003").get(0);
        assertEquals("50", saved.get("Poundage"));
        assertEquals("8", saved.get("Reps"));
        assertEquals("Kg", saved.get("PoundageUnit"));
        assertEquals("1", saved.get("SetType"));
        // The blank row that was added is replaced by the one logged set, not kept beside it.
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.rvSetDef)).getAdapter().getItemCount());
    }

    /** A logged set's delete asks first, then removes the set. */
    @Test
    public void loggedSetIsDeleted() {
        // A logged set put in the store before open(), so the first load shows it as row 0.
        // RecordId 7100 is the id the delete request has to send.
        Map<String, Object> set = new LinkedHashMap<>();
        set.put("CentreKey", "dev-api-key-0002");
        set.put("CustomerUserId", "201");
        set.put("ExerciseId", "501");
        set.put("CheckedInId", "9003");
        set.put("RecordId", "7100");
        set.put("RecordDate", "2026-12-15");
        set.put("SetId", "1");
        set.put("SetType", "1");
        set.put("Reps", "8");
        set.put("Poundage", "50");
        set.put("PoundageUnit", "Kg");
        Store.insert("exercise_logs", set);
        ExerciseLogActivity screen = open(benchPress());

        row(screen, 0).findViewById(R.id.logDeleteBtn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForRequests("record-exercise-delete/", 1);
        waitForRequests("previous-record-exercise/", 2);

        assertEquals("7100", lastRequest("record-exercise-delete/").field("RecordId"));
        assertEquals(0, setsOf("9003").size());
    }

    /** Opened from a row without a check-in id, the screen takes the app's check-in. */
    @Test
    public void withoutCheckInIdTheAppsCheckInIsUsed() {
        Intent intent = benchPress();
        // With no checkInID extra, the load uses AppApplication.checkInId, which checkInAtNorth
        // set to 9003.
        intent.removeExtra("checkInID");
        open(intent);

        assertEquals("9003", lastRequest("previous-record-exercise/").field("CheckedInId"));
    }

    /** Reps are required: a set without them is not sent. */
    @Test
    public void setWithoutRepsIsNotSent() {
        ExerciseLogActivity screen = open(benchPress());
        screen.findViewById(R.id.txtAddSet).performClick();
        View set = row(screen, 0);
        ((EditText) set.findViewById(R.id.weightL)).setText("50");
        ((Spinner) set.findViewById(R.id.spinnerWeight)).setSelection(1);
        set.findViewById(R.id.logBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, requests("record-exercise/"));
    }

    /** The last session's sets are listed, one row a set, under the last log (log/adapters/WorkoutLogAdapter). */
    @Test
    public void lastSessionsSetsAreListed() {
        ExerciseLogActivity screen = open(benchPress());
        // Tapping the last-log header opens lastLogCard and fills lastLogRV.
        screen.findViewById(R.id.lastLogLayout).performClick();

        RecyclerView last = screen.findViewById(R.id.lastLogRV);
        last.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0);
        last.layout(0, 0, 1000, 2000);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.lastLogCard).getVisibility());
        // The stub data's previous session gives two rows, and the weights 40 and 45 are expected
        // in their text.
        assertEquals(2, last.getAdapter().getItemCount());
        String shown = text(last);
        assertTrue(shown, shown.contains("40") && shown.contains("45"));
    }

    /** Not checked in, saving a set asks to start the workout; yes checks the member in and then records the set. */
    @Test
    public void savingWithoutCheckInChecksInFirst() {
        LogWOActivityTest.checkOutNow();
        // checkOutNow only clears the app's flags. Removing the 9003 row as well means the server
        // has no open check-in either.
        Store.table("checkins").removeAll(setsOfCheckIn("9003"));
        Intent intent = benchPress().putExtra("performanceFlow", true);
        intent.removeExtra("checkInID");
        ExerciseLogActivity screen = open(intent);
        screen.findViewById(R.id.txtAddSet).performClick();
        View set = row(screen, 0);
        ((EditText) set.findViewById(R.id.weightL)).setText("50");
        ((Spinner) set.findViewById(R.id.spinnerWeight)).setSelection(1);
        ((EditText) set.findViewById(R.id.repsL)).setText("8");
        set.findViewById(R.id.logBtn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitForRequests("scan-qr-code/", 1);
        waitForRequests("record-exercise/", 1);
        shadowOf(Looper.getMainLooper()).idle();

        // The new check-in id is not known in advance, so it is read from the record request. It
        // must match the app's stored id and have exactly one set in the store.
        String checkIn = lastRequest("record-exercise/").field("CheckedInId");
        assertEquals("1", lastRequest("scan-qr-code/").field("AutoCheckIn"));
        assertEquals(checkIn, AppApplication.checkInId);
        assertEquals(1, setsOf(checkIn).size());
    }

    /**
     * Returns the rows of the checkins table that have the given CheckedInId.
     */
    private static List<Map<String, Object>> setsOfCheckIn(String checkInId) {
        return Store.where("checkins", "CheckedInId", checkInId);
    }

    /** For a time-and-distance exercise the cardio unit sheet's choices head the log columns. */
    @Test
    public void chosenCardioUnitsHeadTheColumns() {
        ExerciseLogActivity screen = open(benchPress().putExtra("setType", "2"));
        screen.findViewById(R.id.selctCardioUnitImg).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The cardio unit sheet is found under the tag "FILTER_SHEET". Index 1 of its two spinners
        // gives "mins" and "km" in the column titles.
        View sheet = screen.getSupportFragmentManager().findFragmentByTag("FILTER_SHEET").getView();
        ((Spinner) sheet.findViewById(R.id.spinnerTime)).setSelection(1);
        ((Spinner) sheet.findViewById(R.id.spinnerDistance)).setSelection(1);
        sheet.findViewById(R.id.btnSubmit).performClick();

        assertEquals("Time (mins)", screen.timeTitle.getText().toString());
        assertEquals("Distance (km)", screen.distanceTitle.getText().toString());
        // timeUnitSelected keeps the chosen time unit as well as the title text.
        assertEquals("mins", screen.timeUnitSelected);
    }

    /** A logged time-and-distance set (type 2) keeps its logged look when Add set rebinds its row. */
    @Test
    public void loggedCardioSetKeepsItsLookWhenASetIsAdded() {
        // Copies an existing row of member 201 so its other fields carry over, then overrides them
        // to make a type-2 set under check-in 9003. The copy leaves the original row unchanged.
        Map<String, Object> set = new LinkedHashMap<>(Store.first("exercise_logs", "CustomerUserId", "201"));
        set.put("CheckedInId", "9003");
        set.put("RecordId", "7100");
        set.put("SetType", "2");
        set.put("Time", "30");
        set.put("TimeUnit", "mins");
        set.put("Distance", "5");
        set.put("DistanceUnit", "km");
        set.put("Calories", "200");
        set.put("CaloriesUnit", "kcal");
        Store.insert("exercise_logs", set);
        ExerciseLogActivity screen = open(benchPress().putExtra("setType", "2"));
        // The logged row's icon resource and tint are recorded before Add set, so they can be
        // compared after the list rebinds.
        android.widget.ImageView logged = row(screen, 0).findViewById(R.id.logBtn);
        int icon = shadowOf(logged.getDrawable()).getCreatedFromResId();
        android.graphics.ColorFilter tint = logged.getColorFilter();

        screen.findViewById(R.id.txtAddSet).performClick();
        logged = row(screen, 0).findViewById(R.id.logBtn);

        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.rvSetDef)).getAdapter().getItemCount());
        // Row 0 must still show the same icon and color filter after Add set gives the list two
        // items.
        assertEquals(icon, shadowOf(logged.getDrawable()).getCreatedFromResId());
        assertEquals(tint, logged.getColorFilter());
    }

    /** A time-and-pace set (type 17) asks for its distance in a sheet, then records time, pace and distance. */
    @Test
    public void distanceIsAskedThenTheSetIsRecorded() {
        ExerciseLogActivity screen = open(benchPress().putExtra("setType", "17"));
        screen.findViewById(R.id.txtAddSet).performClick();
        View set = row(screen, 0);
        ((EditText) set.findViewById(R.id.timeL)).setText("30");
        ((EditText) set.findViewById(R.id.distanceL)).setText("05:30");
        set.findViewById(R.id.logBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<androidx.fragment.app.Fragment> shown = screen.getSupportFragmentManager().getFragments();
        // Here the distance sheet is found as the last fragment added, not by its tag.
        View sheet = shown.get(shown.size() - 1).getView();
        ((EditText) sheet.findViewById(R.id.etWeight)).setText("5");
        sheet.findViewById(R.id.btnSubmit).performClick();
        waitForRequests("record-exercise/", 1);
        shadowOf(Looper.getMainLooper()).idle();

        Map<String, Object> saved = setsOf("9003").get(0);
        assertEquals("30", saved.get("Time"));
        assertEquals("05:30", saved.get("Pace"));
        assertEquals("5", saved.get("Distance"));
        assertEquals("km", saved.get("DistanceUnit"));
    }

    /** One-tap logging (set type 0): once the log is deleted, the next tap logs the exercise again. */
    @Test
    public void oneTapLogCanBeRedoneAfterDelete() {
        ExerciseLogActivity screen = open(benchPress().putExtra("setType", "0"));
        View tap = screen.findViewById(R.id.multiExerciseChildLayout);
        // The first tap logs the exercise (second load). The second tap asks to delete and is
        // confirmed (third load). The third tap logs it again.
        tap.performClick();
        waitForRequests("previous-record-exercise/", 2);
        shadowOf(Looper.getMainLooper()).idle();
        tap.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForRequests("previous-record-exercise/", 3);
        shadowOf(Looper.getMainLooper()).idle();

        tap.performClick();
        waitForRequests("record-exercise/", 2);
        // Two record requests in total, but only one stored row, because the first log was
        // deleted.
        assertEquals(1, setsOf("9003").size());
    }

    /** A distance, time, speed and sets set (type 11): the distance from the sheet is recorded in km, the sets are not. */
    @Test
    public void secondDistanceIsRecordedInKm() {
        ExerciseLogActivity screen = open(benchPress().putExtra("setType", "11"));
        screen.findViewById(R.id.txtAddSet).performClick();
        View set = row(screen, 0);
        ((EditText) set.findViewById(R.id.distanceTimeL)).setText("5");
        ((EditText) set.findViewById(R.id.paceL)).setText("30");
        ((EditText) set.findViewById(R.id.setsL)).setText("3");
        set.findViewById(R.id.logBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<androidx.fragment.app.Fragment> shown = screen.getSupportFragmentManager().getFragments();
        View sheet = shown.get(shown.size() - 1).getView();
        ((EditText) sheet.findViewById(R.id.etWeight)).setText("2");
        sheet.findViewById(R.id.btnSubmit).performClick();
        waitForRequests("record-exercise/", 1);

        Map<String, Object> saved = setsOf("9003").get(0);
        assertEquals("2", saved.get("SecondaryDistance"));
        assertEquals("km", saved.get("SecondaryDistanceUnits"));
        // The Sets field is sent empty even though "3" was typed in setsL.
        assertEquals("", lastRequest("record-exercise/").field("Sets"));
    }

    /** Not checked in, the banner opens the scanner; the door code checks in and the log reloads for that check-in. */
    @Test
    public void scanningTheDoorCodeFromTheBannerChecksIn() {
        LogWOActivityTest.checkOutNow();
        Store.table("checkins").removeAll(setsOfCheckIn("9003"));
        // The camera permission is granted up front, and the banner tap is expected to start the
        // scanner activity directly.
        shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).grantPermissions(android.Manifest.permission.CAMERA);
        Intent intent = benchPress();
        intent.removeExtra("checkInID");
        ExerciseLogActivity screen = open(intent);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.notCheckedInLayout).getVisibility());

        screen.findViewById(R.id.notCheckedInLayout).performClick();
        Intent scan = nextStarted(screen);
        assertEquals("LogWO", scan.getStringExtra("from"));
        com.zaldeto.arccustomerapp.view.dashboard.home.QRScanner scanner =
                Robolectric.buildActivity(com.zaldeto.arccustomerapp.view.dashboard.home.QRScanner.class, scan).setup().get();
        // decode is called directly on the scanner's codeScanner with a QR Result holding the door
        // code text and no raw bytes or points. This drives the scanner's scan-qr-code request
        // without a camera.
        scanner.codeScanner.decode(new com.google.zxing.Result("NORTH-DOOR-1", null, null, com.google.zxing.BarcodeFormat.QR_CODE));
        waitForRequests("scan-qr-code/", 1);
        shadowOf(Looper.getMainLooper()).idle();
        // Sends the scanner's return back to the log screen as RESULT_CANCELED with no data. The
        // second load follows, so the reload does not depend on an OK result.
        shadowOf(screen).receiveResult(scan, android.app.Activity.RESULT_CANCELED, null);
        waitForRequests("previous-record-exercise/", 2);
        shadowOf(Looper.getMainLooper()).idle();

        String checkIn = lastRequest("previous-record-exercise/").field("CheckedInId");
        assertEquals(1, setsOfCheckIn(checkIn).size());
        // After the reload, the new check-in exists once in the store and the not-checked-in
        // banner is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.notCheckedInLayout).getVisibility());
    }
}
