/*
 * Robolectric tests for SearchExercisesActivity, reached the way a member reaches it. The @Before
 * method opens ExercisesActivity for day 1 ("Mon"), clicks its add button, takes the started
 * intent and builds the search screen from it. That way the search gets the same extras the real
 * navigation passes. The tests then open AddExerciseSheet from a result row. They either fill and
 * submit it, checking the fields of the single-customer-workout request, or check that a bad value
 * sends nothing.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.create;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.workout.ExercisesActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchExercisesActivityTest extends ServerTestBase {

    private SearchExercisesActivity screen;

    /** From a plan day's exercise list, the add button opens the search. */
    @Before
    public void openFromTheExerciseList() {
        AppConstants.apiKey = "dev-api-key-0002";
        PrefsManager.getInstance().putString("USER_ID", "201");
        // isCheckedIn is a static, so it is reset here to keep state from an earlier test out.
        AppApplication.isCheckedIn = false;
        Intent day = new Intent(ApplicationProvider.getApplicationContext(), ExercisesActivity.class)
                .putExtra("ids", "1").putExtra("dayValue", "Mon").putExtra("dayId", "1");
        ExercisesActivity exercises = Robolectric.buildActivity(ExercisesActivity.class, day).setup().get();
        waitForRequests("workout-exercises/", 1);
        exercises.findViewById(R.id.fabAddExercise).performClick();
        // Robolectric does not start the next activity by itself. The intent is captured and its
        // class checked, and then the activity is built from it by hand.
        Intent search = nextStarted(exercises);
        assertEquals(SearchExercisesActivity.class.getName(), className(search));

        screen = Robolectric.buildActivity(SearchExercisesActivity.class, search).setup().get();
        waitForRequests("search-customer-exercise/", 1);
    }

    /**
     * Robolectric gives a RecyclerView no layout pass, so it has no view holders until this
     * happens. The list is measured 1000 px wide with a height spec of 0 (unspecified) and laid
     * out 3000 px tall, which binds every row. findViewHolderForAdapterPosition would return null
     * for a row that is not bound.
     */
    private View row(int position) {
        RecyclerView list = screen.findViewById(R.id.rvExerciseList);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1000, 3000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The member sets targets for Push up and adds it to Monday. */
    @Test
    public void addAnExerciseWithTargets() {
        // The search returns three exercises, and position 1 is Push up.
        assertEquals(3, ((RecyclerView) screen.findViewById(R.id.rvExerciseList)).getAdapter().getItemCount());
        assertTrue(text(row(1)).contains("Push up"));

        row(1).findViewById(R.id.btnAdd).performClick();
        // The sheet is shown through a fragment transaction; idling the main looper commits it so
        // that findFragmentByTag can find it.
        shadowOf(Looper.getMainLooper()).idle();
        AddExerciseSheet sheet = (AddExerciseSheet) screen.getSupportFragmentManager().findFragmentByTag("FILTER_SHEET");
        ((EditText) sheet.getView().findViewById(R.id.etSets)).setText("4");
        ((EditText) sheet.getView().findViewById(R.id.etMinReps)).setText("12");
        sheet.getView().findViewById(R.id.btnSubmit).performClick();
        waitForRequests("single-customer-workout/", 1);

        // Tapping row 1 sends ExerciseId 502, and DayValue "Mon" comes from the dayValue extra
        // passed on from ExercisesActivity.
        assertEquals("502", lastRequest("single-customer-workout/").field("ExerciseId"));
        assertEquals("Mon", lastRequest("single-customer-workout/").field("DayValue"));
        assertEquals("4", lastRequest("single-customer-workout/").field("Sets"));
        assertEquals("12", lastRequest("single-customer-workout/").field("MinReps"));
        // After the request succeeds, the activity's exercises list marks the added entry with
        // isAdded "1".
        assertEquals("1", screen.exercises.get(1).getIsAdded());
    }

    /** Sets must be a number: nothing is sent otherwise. */
    @Test
    public void emptySetsAreRefused() {
        row(0).findViewById(R.id.btnAdd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AddExerciseSheet sheet = (AddExerciseSheet) screen.getSupportFragmentManager().findFragmentByTag("FILTER_SHEET");
        EditText sets = sheet.getView().findViewById(R.id.etSets);
        sets.setText("");
        sheet.getView().findViewById(R.id.btnSubmit).performClick();

        // getError returns a CharSequence; String.valueOf turns it into text for the comparison,
        // and gives "null" if no error was set.
        assertEquals("Invalid value", String.valueOf(sets.getError()));
        // Zero requests shows that the validation stops the submit before any network call.
        assertEquals(0, requests("single-customer-workout/"));
    }
}
