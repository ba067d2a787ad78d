/*
 * Exercises the exercise player, opened with one exercise or with a list to play through, after
 * checking in with LogWOActivityTest.checkInAtNorth. Exercises are given as WorkoutDO objects
 * parsed with Gson from the same JSON fields the server uses, and travel to the player in the
 * intent extras. The first test logs a set through the player's set table, and the second has the
 * player skip to the next exercise not yet logged, then log it with one tap. Logged sets are read
 * back from the Store's exercise_logs table by check-in 9003, and the last test lets the session
 * timer tick after the session start is cleared.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.workout.WorkoutDO;
import com.zaldeto.arccustomerapp.view.dashboard.workout.log.LogWOActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.Serializable;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AutoPlayExerciseScreenActivityTest extends ServerTestBase {

    @Before
    public void checkedInAtNorth() {
        // Every test here needs the check-in that the logs below are filed under.
        LogWOActivityTest.checkInAtNorth();
    }

    /** As an exercise row's play button opens it (ExerciseListAdapter.launchExercise): a set logged in the player's set table is recorded. */
    @Test
    public void setLoggedInThePlayerIsRecorded() {
        WorkoutDO bench = new Gson().fromJson("{\"CustomerWorkoutId\":\"501\",\"CustomerWorkoutExerciseId\":\"501\","
                + "\"CustomerWorkoutExercise\":\"Bench press\",\"CustomerWorkoutExerciseBodyPart\":\"Chest\",\"ExerciseImage\":\"\","
                + "\"ExerciseGif\":\"\",\"YoutubeVideoLink\":\"\",\"InAppVideoUrl\":\"\",\"ThirdPartyVideoLink\":\"\",\"IsSingleExercise\":\"1\","
                + "\"SetType\":\"1\",\"Notes\":\"\",\"CurrentRecordLogs\":[]}", WorkoutDO.class);
        // With canAutoPlay false and a single exerciseData extra, the player opens on that one
        // exercise and uses setType 1.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AutoPlayExerciseScreenActivity.class)
                .putExtra("exerciseData", bench).putExtra("checkInId", "9003").putExtra("canAutoPlay", false)
                .putExtra("setType", "1").putExtra("screenType", "");
        AutoPlayExerciseScreenActivity screen = Robolectric.buildActivity(AutoPlayExerciseScreenActivity.class, intent).setup().get();
        // The player loads the exercise's previous record before its set table can be used, and
        // idling lets the reply reach the screen.
        waitForRequests("previous-record-exercise/", 1);
        shadowOf(Looper.getMainLooper()).idle();

        // Adding a set puts one row in the set table, read below as child 0.
        screen.findViewById(R.id.txtAddSet).performClick();
        RecyclerView sets = screen.findViewById(R.id.rvSetDef);
        // Height spec 0 is unspecified, so the list takes the height of its rows, and the layout
        // gives it room to place them.
        sets.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0);
        sets.layout(0, 0, 1000, 2000);
        View set = sets.getChildAt(0);
        ((EditText) set.findViewById(R.id.weightL)).setText("55");
        ((Spinner) set.findViewById(R.id.spinnerWeight)).setSelection(1);
        ((EditText) set.findViewById(R.id.repsL)).setText("6");
        set.findViewById(R.id.logBtn).performClick();
        waitForRequests("record-exercise/", 1);
        shadowOf(Looper.getMainLooper()).idle();

        List<Map<String, Object>> logged = Store.where("exercise_logs", "CheckedInId", "9003");
        assertEquals(1, logged.size());
        // The weight typed is stored as Poundage, with spinner position 1 chosen in the test.
        assertEquals("55", logged.get(0).get("Poundage"));
        assertEquals("6", logged.get(0).get("Reps"));
        assertEquals("501", logged.get(0).get("ExerciseId"));
    }

    /** As ExercisesActivity opens auto-play on check-in: Bench press, then Push up, each logged with one tap. */
    private AutoPlayExerciseScreenActivity autoPlay() {
        // Both exercises are ids 501 and 502, in that order, and are multi-exercise entries with
        // no set type.
        List<WorkoutDO> list = new ArrayList<>();
        for (String id : new String[]{"501", "502"}) {
            list.add(new Gson().fromJson("{\"CustomerWorkoutId\":\"" + id + "\",\"CustomerWorkoutExerciseId\":\"" + id + "\",\"ExerciseGif\":\"\","
                    + "\"YoutubeVideoLink\":\"\",\"InAppVideoUrl\":\"\",\"ThirdPartyVideoLink\":\"\",\"IsSingleExercise\":\"0\",\"SetType\":\"\"}", WorkoutDO.class));
        }
        // The list goes in as one Serializable extra together with canAutoPlay true.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AutoPlayExerciseScreenActivity.class)
                .putExtra("exerciseList", (Serializable) list).putExtra("checkInId", "9003").putExtra("canAutoPlay", true).putExtra("screenType", "");
        AutoPlayExerciseScreenActivity screen = Robolectric.buildActivity(AutoPlayExerciseScreenActivity.class, intent).setup().get();
        // Each exercise the player moves to loads its previous record, so this first wait is on 1
        // and moving on brings it to 2.
        waitForRequests("previous-record-exercise/", 1);
        return screen;
    }

    /** Bench press is logged in this check-in; on Push up, which is not, a tap logs Push up. */
    @Test
    public void nextUnloggedExerciseIsLoggedWithATap() {
        // This row marks Bench press, id 501, as already logged in check-in 9003, so the player
        // shows it as logged.
        Map<String, Object> set = new LinkedHashMap<>();
        set.put("CentreKey", "dev-api-key-0002");
        set.put("CustomerUserId", "201");
        set.put("ExerciseId", "501");
        set.put("CheckedInId", "9003");
        set.put("RecordId", "7201");
        Store.insert("exercise_logs", set);
        AutoPlayExerciseScreenActivity screen = autoPlay();
        assertEquals("This exercise has been logged", screen.multiExerciseLogText.getText().toString());

        // Next moves on to Push up, 502, which has no log in this check-in.
        screen.findViewById(R.id.lblNext).performClick();
        waitForRequests("previous-record-exercise/", 2);
        // A tap on this layout logs the current exercise at once, without filling in a set table.
        screen.findViewById(R.id.multiExerciseChildLayout).performClick();
        waitForRequests("record-exercise/", 1);

        // The pre-inserted log plus the new one makes two rows.
        assertEquals(2, Store.where("exercise_logs", "CheckedInId", "9003").size());
    }

    /** The session timer runs; checking out clears the session start (as onCheckout does) and the timer's next tick passes quietly. */
    @Test
    public void timerOutlivesCheckout() {
        // The session started five minutes ago, 5 * 60,000 = 300,000 ms, so after one second's
        // tick the title reads 05 mins.
        AppApplication.lastUpdate = new Date(System.currentTimeMillis() - 5 * 60_000);
        AutoPlayExerciseScreenActivity screen = autoPlay();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(screen.navBarTitle.getText().toString().startsWith("Elaspsed - 05 mins"));

        // Clearing the start is what checkout does, and the timer keeps running afterwards.
        AppApplication.lastUpdate = null;
        // Three more seconds of ticks must pass with no exception; the test has no further
        // assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }
}
