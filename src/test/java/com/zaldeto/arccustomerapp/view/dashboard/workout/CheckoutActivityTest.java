/*
 * Robolectric tests of the check-out summary screen against the stub server. The open helper signs
 * a member in and starts the screen with a check-in id, the way the exercise list starts it. It
 * waits for the single details request, so each test asserts on a screen the response has already
 * filled. In the stub data, check-in 9002 has a recorded Chest workout and 9001 has none. The
 * second test also follows the record button to the tracking screen and checks which check-in it
 * carries.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.workout.log.TrackWOActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class CheckoutActivityTest extends ServerTestBase {

    private CheckoutActivity open(String checkInId) {
        // The key and user id are global and preferences-backed state that the screen reads when
        // it builds its request, so both must be set before buildActivity runs.
        AppConstants.apiKey = "dev-api-key-0002";
        PrefsManager.getInstance().putString("USER_ID", "201");
        // as the exercise list opens it after a check-out
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CheckoutActivity.class)
                .putExtra("checkInID", checkInId).putExtra("challengeId", "").putExtra("taskId", "");
        CheckoutActivity screen = Robolectric.buildActivity(CheckoutActivity.class, intent).setup().get();
        // Without this wait the assertions could run before the response reaches the card and
        // labels.
        waitForRequests("customer-checkout-details/", 1);
        return screen;
    }

    /** A session with a recorded workout shows it and offers to change it. */
    @Test
    public void showsTheRecordedWorkout() {
        CheckoutActivity screen = open("9002");

        // The CheckedInId field in the request body is the "checkInID" extra, passed through
        // unchanged.
        assertEquals("9002", lastRequest("customer-checkout-details/").field("CheckedInId"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.todayWOCard).getVisibility());
        assertEquals("Chest", ((TextView) screen.findViewById(R.id.todayWO)).getText().toString());
        assertEquals(screen.getString(R.string.lbl_change_your_recorded_workout),
                ((TextView) screen.findViewById(R.id.btnRecordWO)).getText().toString());
    }

    /** Nothing recorded: the member is told and recording opens the tracking screen for this check-in. */
    @Test
    public void missedWorkoutOffersToRecordIt() {
        CheckoutActivity screen = open("9001");

        assertEquals(screen.getString(R.string.lbl_missed_workout), ((TextView) screen.findViewById(R.id.recordWOL)).getText().toString());
        // With no workout recorded, the same button records one instead of changing it.
        screen.findViewById(R.id.btnRecordWO).performClick();
        // The intent the click started is read back and checked rather than launched, so
        // TrackWOActivity itself never runs here.
        Intent track = nextStarted(screen);
        assertEquals(TrackWOActivity.class.getName(), className(track));
        assertEquals("9001", track.getStringExtra("checkInID"));
    }
}
