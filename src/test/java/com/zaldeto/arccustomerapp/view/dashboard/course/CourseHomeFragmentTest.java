/*
 * Drives the home screen through Robolectric against the stub server and checks the course home
 * fragment it hosts. It checks what the fragment requests and lists, where its all-courses button
 * leads, and how joining a live session ends in a Jitsi Meet call. Each test sets the static
 * centre key, the stored user id and the course-home flag before building the host, because
 * setup() takes the activity through create, start and resume, where those values are read.
 * Fragment fields are read only after the matching request has been seen and the root view has
 * been laid out.
 */
package com.zaldeto.arccustomerapp.view.dashboard.course;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.AppHomePageActitvity;
import com.zaldeto.arccustomerapp.view.dashboard.videocall.VideoCallActivity;

import org.jitsi.meet.sdk.JitsiMeetActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CourseHomeFragmentTest extends ServerTestBase {

    /** A centre whose checklist asks for the course home opens on it: its courses by category and the latest releases. */
    @Test
    public void theCourseHomeShowsTheCentresCourses() {
        AppConstants.apiKey = "dev-api-key-0001";
        PrefsManager.getInstance().putString("USER_ID", "101");
        // The cast of currentFragment to CourseHomeFragment below depends on this static flag
        // being set before setup().
        AppApplication.showCourseHomePage = true;
        AppHomePageActitvity host = Robolectric.buildActivity(AppHomePageActitvity.class,
                new Intent().putExtra("Link", "").putExtra("ScreenType", "notification")).setup().get();
        // This test waits on course-home-page/, while the next one, whose host is built without
        // extras, waits on home-page/.
        waitForRequests("course-home-page/", 1);

        CourseHomeFragment home = (CourseHomeFragment) host.currentFragment;
        assertEquals("101", lastRequest("course-home-page/").field("CustomerUserId"));
        // RecyclerViews create no item views until they are measured and laid out, so before this
        // call the lists have no rows to read.
        layOut(home.rootView);
        String courses = text(home.danceCoursesList);
        // Passing the whole list text as the message makes a failure show everything that was
        // listed.
        assertTrue(courses, courses.contains("Yoga") && courses.contains("Yoga Basics") && courses.contains("Strength Foundations"));
        assertTrue(text(home.latestList).contains("Strength Foundations"));

        home.danceCoursesButton.performClick();
        Intent all = nextStarted(host);
        assertEquals(CourseListActivity.class.getName(), className(all));
        // The extra is a string, and the list screen it opens sends the same "0" as its IsWorkshop
        // field.
        assertEquals("0", all.getStringExtra("isWorkshop"));
    }

    /** Joining the centre's live session asks first, then for a picture quality, and opens the call in that room. */
    @Test
    public void joiningALiveSessionOpensTheVideoCallInItsRoom() {
        AppConstants.apiKey = "dev-api-key-0001";
        PrefsManager.getInstance().putString("USER_ID", "101");
        AppApplication.showCourseHomePage = true;
        // Unlike the first test, the host gets no notification extras here.
        AppHomePageActitvity host = Robolectric.buildActivity(AppHomePageActitvity.class).setup().get();
        waitForRequests("home-page/", 1);
        CourseHomeFragment home = (CourseHomeFragment) host.currentFragment;
        layOut(home.rootView);
        // Position 0 is the first live session in the response, and the click goes to the join
        // view inside that row rather than to the row itself.
        home.liveSessionList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.joinNowL).performClick();
        // The confirmation dialog comes first, and only its positive button leads on to the
        // picture-quality sheet.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The sheet is added as a child fragment after the click, so the test polls until the
        // child fragment manager holds one and then reads its view.
        waitFor("the quality sheet", () -> !home.getChildFragmentManager().getFragments().isEmpty());
        RecyclerView qualities = home.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.slotRV);
        layOut(qualities);
        // Choosing the first quality row is what starts the call screen.
        qualities.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container).performClick();

        Intent call = nextStarted(host);
        assertEquals(VideoCallActivity.class.getName(), className(call));
        assertEquals("Morning flow", call.getStringExtra("subject"));
        assertEquals("meet.jit.si", call.getStringExtra("jitsiDomain"));
        // The intent carries the subject and domain, but the room is checked on the options
        // JitsiMeetActivity recorded, which exist only once the video call screen has been built
        // from that intent.
        Robolectric.buildActivity(VideoCallActivity.class, call).setup();
        assertEquals("riverside-yoga-live", JitsiMeetActivity.getLastLaunchedOptions().getRoom());
    }
}
