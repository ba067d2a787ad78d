/*
 * Robolectric tests for WorkoutDetailsActivity, run against the stub server. Each test may first
 * change a Store row, then calls open(), which builds the activity with an exercise id and waits
 * for its single workout-details request. The test then reads the filled views. Store edits have
 * to come before open(), because the activity's request is answered from the Store while the
 * activity is being set up.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.utils.AppConstants;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.Store;

import static org.junit.Assert.assertEquals;

public class WorkoutDetailsActivityTest extends ServerTestBase {

    /**
     * The API key is set before the activity is built, because setup() is what sends the request.
     * Waiting for exactly one workout-details request means that when open() returns, the views
     * show the server's answer.
     */
    private WorkoutDetailsActivity open(String exerciseId) {
        AppConstants.apiKey = "dev-api-key-0002";
        // as an exercise row's details tap (ExerciseDetailsClickListener) opens it
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), WorkoutDetailsActivity.class)
                .putExtra("excerciseId", exerciseId).putExtra("woList", true);
        WorkoutDetailsActivity screen = Robolectric.buildActivity(WorkoutDetailsActivity.class, intent).setup().get();
        waitForRequests("workout-details/", 1);
        return screen;
    }

    /** The exercise's name, body part, type and its text sections are shown. */
    @Test
    public void showsTheExercise() {
        WorkoutDetailsActivity screen = open("503");

        // Checks that the id passed in the intent extra is sent as the request's ExerciseId field.
        assertEquals("503", lastRequest("workout-details/").field("ExerciseId"));
        assertEquals("Squat", ((TextView) screen.findViewById(R.id.woName)).getText().toString());
        assertEquals("Legs", ((TextView) screen.findViewById(R.id.woBodyPart)).getText().toString());
        assertEquals("Knees over the toes.", ((TextView) screen.findViewById(R.id.woInstruction)).getText().toString());
        // The tips label only counts as shown when it is VISIBLE; the test also requires the image
        // and the video layout to be in their exact states.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.woTipsLabel).getVisibility());
        // no video: the image is the media shown
        assertEquals(View.VISIBLE, screen.findViewById(R.id.woImg).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.videoLayout).getVisibility());
    }

    /** An unknown exercise leaves the details hidden. */
    @Test
    public void unknownExerciseShowsNothing() {
        // The test uses 999 as an id the stub data does not hold, so the response has no exercise
        // and the whole container stays GONE.
        WorkoutDetailsActivity screen = open("999");

        assertEquals(View.GONE, screen.findViewById(R.id.container).getVisibility());
    }

    /** An exercise with a video shows it under its label. */
    @Test
    public void videoIsShown() {
        // Store.first returns the stored row itself, so put() changes what the server sends back;
        // it must run before open() or the first response would carry no video.
        Store.first("exercises", "ExerciseId", "503").put("ExerciseVideo", "<iframe src=\"https://example.com/squat\"></iframe>");
        WorkoutDetailsActivity screen = open("503");

        // Both the video view and its label must be VISIBLE, the reverse of the image-only case.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.woVideo).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.woVideoLabel).getVisibility());
    }
}
