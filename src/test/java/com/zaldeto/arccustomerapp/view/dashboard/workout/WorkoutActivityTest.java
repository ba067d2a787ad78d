/*
 * Tests of the body-part chooser opened through the TRACK_WORKOUT deep link. open signs member 201
 * in, clears the checked-in flag, builds the screen and waits for the body-parts request. Clicking
 * a row toggles that body part. The start button is shown while one or more are chosen and hidden
 * when none are. Starting passes the chosen ids and names, each joined with commas, to the
 * exercise list, with makeSilentCall false.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WorkoutActivityTest extends ServerTestBase {

    /**
     * The member is not checked in, the same state ExercisesActivityTest's open expects for the
     * intent asserted below.
     */
    private WorkoutActivity open() {
        AppConstants.apiKey = "dev-api-key-0002";
        PrefsManager.getInstance().putString("USER_ID", "201");
        AppApplication.isCheckedIn = false;
        Intent intent = AppUtils.buildDeepLinkIntent(ApplicationProvider.getApplicationContext(), "TRACK_WORKOUT", "", "", "", null, "");
        WorkoutActivity screen = Robolectric.buildActivity(WorkoutActivity.class, intent).setup().get();
        waitForRequests("body-parts/", 1);
        return screen;
    }

    /**
     * A height spec of 0 is UNSPECIFIED, so the list measures to fit every row. The 3000 px layout
     * then binds all three rows, so their holders and text are available.
     */
    private static RecyclerView laidOutUnbounded(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1000, 3000);
        return list;
    }

    /** Body parts with today's traffic; choosing two and starting opens their exercises. */
    @Test
    public void chooseBodyPartsAndStart() {
        WorkoutActivity screen = open();

        RecyclerView parts = laidOutUnbounded(screen.findViewById(R.id.bodyPartList));
        assertEquals(3, parts.getAdapter().getItemCount());
        String shown = text(parts);
        // Each body part shows how many members are training it today. Chest has one in the stub
        // data.
        assertTrue(shown, shown.contains("Total 1 are doing Chest workout"));
        // Hidden until a body part is chosen.
        assertEquals(View.GONE, screen.findViewById(R.id.btnStartWO).getVisibility());

        // Rows 0 and 2 are Chest, id 1, and Legs, id 3, which gives the "1,3" and "Chest,Legs"
        // extras below.
        parts.findViewHolderForAdapterPosition(0).itemView.performClick();
        parts.findViewHolderForAdapterPosition(2).itemView.performClick();
        TextView start = screen.findViewById(R.id.btnStartWO);
        assertEquals(View.VISIBLE, start.getVisibility());
        assertEquals(screen.getString(R.string.lbl_browse_workout), start.getText().toString());
        start.performClick();

        Intent exercises = nextStarted(screen);
        assertEquals(ExercisesActivity.class.getName(), className(exercises));
        assertEquals("1,3", exercises.getStringExtra("ids"));
        assertEquals("Chest,Legs", exercises.getStringExtra("title"));
        // The default passed is true, so a false result proves the extra was set to false.
        assertEquals(false, exercises.getBooleanExtra("makeSilentCall", true));
    }

    /** Tapping a chosen body part again drops it; with none left the start button goes. */
    @Test
    public void unselectingHidesStart() {
        WorkoutActivity screen = open();
        RecyclerView parts = laidOutUnbounded(screen.findViewById(R.id.bodyPartList));

        // Two clicks on the same row choose it and then drop it, leaving nothing chosen.
        parts.findViewHolderForAdapterPosition(1).itemView.performClick();
        parts.findViewHolderForAdapterPosition(1).itemView.performClick();

        assertEquals(View.GONE, screen.findViewById(R.id.btnStartWO).getVisibility());
    }
}
