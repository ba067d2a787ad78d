/*
 * Walks a member from the course list through a free course's details and purchase into its
 * lessons screen. It checks which video plays, what a tapped lesson switches to, and where the
 * exam link leads. Each screen is built by hand from the intent the previous one started, because
 * Robolectric records started activities without launching them. A second test seeds a copy of a
 * stored course with no sections and checks the empty state.
 */
package com.zaldeto.arccustomerapp.view.dashboard.course;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LessonsActivityTest extends ServerTestBase {

    @Before
    public void signIn() {
        AppConstants.apiKey = "dev-api-key-0001";
        PrefsManager.getInstance().putString("USER_ID", "101");
    }

    /**
     * The cast assumes the player view holds a SimpleExoPlayer; the result is the URI of the media
     * item currently loaded.
     */
    private String playing(LessonsActivity screen) {
        return ((SimpleExoPlayer) screen.playerView.getPlayer()).getCurrentMediaItem().localConfiguration.uri.toString();
    }

    /** A free course tapped in the list is claimed on its details; its lessons open, the first video plays and a tapped lesson plays next. */
    @Test
    public void aMemberWatchesTheLessonsOfAFreeCourse() {
        CourseListActivity list = Robolectric.buildActivity(CourseListActivity.class,
                AppUtils.buildDeepLinkIntent(ApplicationProvider.getApplicationContext(), "COURSES_LISTING", "", "", "", null, "")).setup().get();
        waitForRequests("course-list/", 1);
        layOut(list.courseRecyclerView);
        // The first row's container is tapped, and that row is course C1, as the lecture request
        // checks further down.
        list.courseRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container).performClick();
        CourseDetailsActivity details = Robolectric.buildActivity(CourseDetailsActivity.class, nextStarted(list)).setup().get();
        waitForRequests("course-details/", 1);
        // No payment screen comes between the button and the stored purchase; the row is in the
        // store as soon as buy-course/ has been seen.
        details.buyCourseButton.performClick();
        waitForRequests("buy-course/", 1);
        assertEquals("PI", Store.where("course_purchases", "CustomerUserId", "101").get(0).get("PaymentStatus"));
        // Buying starts LessonsActivity directly.
        Intent opened = nextStarted(details);
        assertEquals(LessonsActivity.class.getName(), className(opened));

        LessonsActivity screen = Robolectric.buildActivity(LessonsActivity.class, opened).setup().get();
        waitForRequests("course-lecture-list/", 1);
        assertEquals("C1", lastRequest("course-lecture-list/").field("CourseId"));
        assertEquals("Yoga Basics", screen.courseNameText.getText().toString());
        // The first lesson's video is loaded without any tap.
        assertTrue(playing(screen).endsWith("/static/lessons/c1-breathing.mp4"));

        layOut(screen.lessonsRecycler);
        // Row 1 of the outer list is a section, and its lessons sit in a nested list that needs
        // its own layout pass.
        RecyclerView lessons = screen.lessonsRecycler.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.subLessionRV);
        layOut(lessons);
        // Tapping the view-video label switches the player to that lesson's file.
        lessons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lblViewVideo).performClick();
        assertTrue(playing(screen).endsWith("/static/lessons/c1-mountain.mp4"));

        // The exam link passes the same course id on to GiveExamActivity.
        screen.giveExamText.performClick();
        Intent exam = nextStarted(screen);
        assertEquals(GiveExamActivity.class.getName(), className(exam));
        assertEquals("C1", exam.getStringExtra("courseId"));
    }

    /** A course whose lessons are not out yet says so instead of showing an empty list. */
    @Test
    public void aCourseWithoutLessonsSaysSo() {
        // Copying the map leaves the stored W1 row untouched, so the new course differs from it
        // only in its id and its empty section list.
        Map<String, Object> course = new LinkedHashMap<>(Store.first("courses", "CourseId", "W1"));
        course.put("CourseId", "W2");
        course.put("SectionList", new ArrayList<>());
        Store.insert("courses", course);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), LessonsActivity.class).putExtra("courseId", "W2");
        LessonsActivity screen = Robolectric.buildActivity(LessonsActivity.class, intent).setup().get();
        waitForRequests("course-lecture-list/", 1);
        // With no sections, the screen shows the no-data text and hides the lessons list instead
        // of showing it empty.
        assertEquals(View.VISIBLE, screen.noDataText.getVisibility());
        assertEquals(View.GONE, screen.lessonsRecycler.getVisibility());
    }
}
