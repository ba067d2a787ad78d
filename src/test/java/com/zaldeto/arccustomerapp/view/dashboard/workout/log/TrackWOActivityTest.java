/*
 * Drives the workout-tracking screen the way a past check-in opens it. The screen loads body parts
 * from the stub server, and the test taps the matching card and then the start button. It then
 * checks what the server recorded for the check-in and which screen is opened next. Sign-in state
 * is set before each test because the screen reads it while it starts.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.log;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.workout.ExercisesActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubserver.routes.WorkoutRoutes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class TrackWOActivityTest extends ServerTestBase {

    /**
     * Runs before every test, so the centre key and member id are in place before the activity is
     * built.
     */
    @Before
    public void signedInAtNorth() {
        AppConstants.apiKey = "dev-api-key-0002";
        PrefsManager.getInstance().putString("USER_ID", "201");
    }

    /** As a past check-in without a recorded workout opens it (CheckInClickListener): the chosen body parts are recorded. */
    @Test
    public void chosenBodyPartsAreRecordedForTheCheckIn() {
        // The extras mirror those a past check-in without a recorded workout passes. With
        // showRecordedAlert set, the test expects a confirmation dialog after the workout is
        // logged, and presses its positive button below.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), TrackWOActivity.class)
                .putExtra("checkInID", "9001").putExtra("showRecordedAlert", true).putExtra("Route", "EXERCISES")
                .putExtra("id", "").putExtra("name", "").putExtra("categoryType", "EXERCISES").putExtra("categoryId", "")
                .putExtra("performanceFlow", true);
        TrackWOActivity screen = Robolectric.buildActivity(TrackWOActivity.class, intent).setup().get();
        waitForRequests("body-parts/", 1);
        // Idling the main looper lets the body-parts answer reach the list before the list is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView parts = screen.findViewById(R.id.verticalRV);
        // Robolectric does not lay out views by itself. The list is measured 1000 wide with an
        // unspecified height and laid out 3000 tall; without this it has no child rows to search.
        parts.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0);
        parts.layout(0, 0, 1000, 3000);
        // Every laid-out row whose text contains the part's name has its card tapped, so a
        // duplicate row would be tapped too.
        for (int i = 0; i < parts.getChildCount(); i++) {
            if (text(parts.getChildAt(i)).contains("Legs")) {
                parts.getChildAt(i).findViewById(R.id.dayCard).performClick();
            }
        }
        screen.findViewById(R.id.btnStartWO).performClick();
        waitForRequests("log-workout/", 1);
        shadowOf(Looper.getMainLooper()).idle();

        // sessionRecorded reads back what the stub route stored for this check-in, and it must be
        // exactly the one chosen part.
        assertEquals("Legs", WorkoutRoutes.sessionRecorded("9001"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only after the dialog is confirmed does the screen start the exercises screen, passing
        // ids 3.
        Intent next = nextStarted(screen);
        assertEquals(ExercisesActivity.class.getName(), className(next));
        assertEquals("3", next.getStringExtra("ids"));
    }
}
