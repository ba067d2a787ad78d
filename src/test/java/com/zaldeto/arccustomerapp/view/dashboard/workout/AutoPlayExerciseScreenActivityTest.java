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
import com.zaldeto.arccustomerapp.model.workout.WorkoutDO;
import com.zaldeto.arccustomerapp.view.dashboard.workout.log.LogWOActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AutoPlayExerciseScreenActivityTest extends ServerTestBase {

    @Before
    public void checkedInAtNorth() {
        LogWOActivityTest.checkInAtNorth();
    }

    /** As an exercise row's play button opens it (ExerciseListAdapter.launchExercise): a set logged in the player's set table is recorded. */
    @Test
    public void setLoggedInThePlayerIsRecorded() {
        WorkoutDO bench = new Gson().fromJson("{\"CustomerWorkoutId\":\"501\",\"CustomerWorkoutExerciseId\":\"501\","
                + "\"CustomerWorkoutExercise\":\"Bench press\",\"CustomerWorkoutExerciseBodyPart\":\"Chest\",\"ExerciseImage\":\"\","
                + "\"ExerciseGif\":\"\",\"YoutubeVideoLink\":\"\",\"InAppVideoUrl\":\"\",\"ThirdPartyVideoLink\":\"\",\"IsSingleExercise\":\"1\","
                + "\"SetType\":\"1\",\"Notes\":\"\",\"CurrentRecordLogs\":[]}", WorkoutDO.class);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AutoPlayExerciseScreenActivity.class)
                .putExtra("exerciseData", bench).putExtra("checkInId", "9003").putExtra("canAutoPlay", false)
                .putExtra("setType", "1").putExtra("screenType", "");
        AutoPlayExerciseScreenActivity screen = Robolectric.buildActivity(AutoPlayExerciseScreenActivity.class, intent).setup().get();
        waitForRequests("previous-record-exercise/", 1);
        shadowOf(Looper.getMainLooper()).idle();

        screen.findViewById(R.id.txtAddSet).performClick();
        RecyclerView sets = screen.findViewById(R.id.rvSetDef);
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
        assertEquals("55", logged.get(0).get("Poundage"));
        assertEquals("6", logged.get(0).get("Reps"));
        assertEquals("501", logged.get(0).get("ExerciseId"));
    }
}
