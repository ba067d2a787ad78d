/*
 * Opens the exam results screen for member 101 against the stub server and checks that the list
 * shows a course and its status. It then filters the results by course through a bottom sheet, and
 * checks the request that follows and the label the filter leaves.
 */
package com.zaldeto.arccustomerapp.view.dashboard.course;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ViewExamResultsActivityTest extends ServerTestBase {

    /** Member 101 looks at their results from the lessons screen and filters them by course. */
    @Test
    public void aMemberSeesTheirResultsAndFiltersThemByCourse() {
        AppConstants.apiKey = "dev-api-key-0001";
        PrefsManager.getInstance().putString("USER_ID", "101");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ViewExamResultsActivity.class);
        ViewExamResultsActivity screen = Robolectric.buildActivity(ViewExamResultsActivity.class, intent).setup().get();
        waitForRequests("result-list/", 1);
        layOut(screen.resultsRecycler);
        String shown = text(screen.resultsRecycler);
        assertTrue(shown.contains("Yoga Basics"));
        assertTrue(shown.contains("Fail"));

        screen.filterButton.performClick();
        // The filter sheet is added to the activity's fragment manager after the click, so the
        // test polls for it; index 0 below assumes it is the only fragment.
        waitFor("the course filter", () -> !screen.getSupportFragmentManager().getFragments().isEmpty());
        Fragment sheet = screen.getSupportFragmentManager().getFragments().get(0);
        RecyclerView courses = sheet.getView().findViewById(R.id.rvFilter);
        layOut(courses);
        // The first filter row is course C1, as the next request's CourseId shows.
        courses.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitForRequests("result-list/", 2);
        assertEquals("C1", lastRequest("result-list/").field("CourseId"));
        // The label shows the chosen course's name.
        assertTrue(screen.filterLabel.getText().toString().contains("Yoga Basics"));
    }
}
