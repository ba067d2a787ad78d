/*
 * Opens the course list screen from deep-link intents against the stub server. It checks what the
 * screen shows, what it sends, and how it switches between all courses and the member's bought
 * courses. The open helper waits for the first course-list/ request and lays the list out before
 * returning, so callers can read rows at once. Each later request is awaited by its running count:
 * 2 means one more beyond the opening request.
 */
package com.zaldeto.arccustomerapp.view.dashboard.course;

import androidx.test.core.app.ApplicationProvider;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CourseListActivityTest extends ServerTestBase {

    @Before
    public void signIn() {
        // The screen reads the centre key and the stored user id as it starts, so both must be set
        // before open builds it.
        AppConstants.apiKey = "dev-api-key-0001";
        PrefsManager.getInstance().putString("USER_ID", "101");
    }

    private CourseListActivity open(String link) {
        CourseListActivity screen = Robolectric.buildActivity(CourseListActivity.class,
                AppUtils.buildDeepLinkIntent(ApplicationProvider.getApplicationContext(), link, "", "", "", null, "")).setup().get();
        waitForRequests("course-list/", 1);
        layOut(screen.courseRecyclerView);
        return screen;
    }

    @Test
    public void aMemberBrowsesAndSearchesTheCourses() {
        CourseListActivity screen = open("COURSES_LISTING");
        String shown = text(screen.courseRecyclerView);
        assertTrue(shown.contains("Yoga Basics"));
        assertTrue(shown.contains("Strength Foundations"));
        assertFalse(shown.contains("Zumba"));
        assertEquals("0", lastRequest("course-list/").field("IsWorkshop"));

        // Typing alone starts the search, with no button pressed, so the awaited count of 2 is the
        // opening request plus the search.
        screen.searchField.setText("stren");
        waitForRequests("course-list/", 2);
        layOut(screen.courseRecyclerView);
        assertEquals("stren", lastRequest("course-list/").field("SearchText"));
        // courseList holds the rows of the latest response, so exactly one entry shows that the
        // search replaced the earlier rows rather than adding to them.
        assertEquals(1, screen.courseList.size());
        assertEquals("Strength Foundations", screen.courseList.get(0).getCourseName());
    }

    /** The "My Courses" link opens the bought view; going back shows all courses under their own heading. */
    @Test
    public void theBoughtViewListsOnlyTheMembersCoursesAndBackLeavesIt() {
        // A purchase of course C2 by member 101 under this centre's key is seeded before the
        // screen opens, so the bought view has exactly one course to return.
        Map<String, Object> purchase = new LinkedHashMap<>();
        purchase.put("CentreKey", "dev-api-key-0001");
        purchase.put("CustomerUserId", "101");
        purchase.put("CourseId", "C2");
        purchase.put("PaymentStatus", "PI");
        purchase.put("ValidTill", "2027-06-01");
        Store.insert("course_purchases", purchase);

        CourseListActivity screen = open("MY_COURSES");
        assertEquals("1", lastRequest("course-list/").field("ShowBoughtCourses"));
        assertEquals(1, screen.courseList.size());
        // The valid-till text is the value from the seeded purchase row.
        assertTrue(text(screen.courseRecyclerView).contains("Valid till 2027-06-01"));

        // Back is expected to switch to the full list and send a second request, not only close
        // the screen.
        screen.onBackPressed();
        waitForRequests("course-list/", 2);
        assertEquals("0", lastRequest("course-list/").field("ShowBoughtCourses"));
        assertEquals(screen.getString(R.string.lbl_course_screen_heading), screen.headingText.getText().toString());
        // The count in the button label is the one purchase seeded above.
        assertEquals("View Courses (1)", screen.buyCourseCountView.getText().toString());
    }
}
