/*
 * Covers starting a live-session video call, from the home screen's join action through the
 * quality sheet to VideoCallActivity, which hands the call to the Jitsi Meet SDK. The first test
 * sets the HomeFragment fields that the join action reads, runs the dialog's positive action,
 * picks the first quality and then opens the started VideoCallActivity. It checks the options the
 * activity gave the SDK: room, subject, resolution, server and display name. The second test gives
 * the call screen no room and expects a broken-link alert whose Ok closes the screen.
 */
package com.zaldeto.arccustomerapp.view.dashboard.videocall;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.AppHomePageActitvity;
import com.zaldeto.arccustomerapp.view.dashboard.home.ActionDialogClickListener;
import com.zaldeto.arccustomerapp.view.dashboard.home.HomeFragment;
import com.zaldeto.arccustomerapp.view.dashboard.videocall.bottomsheet.VideoQualitySheet;

import org.jitsi.meet.sdk.JitsiMeet;
import org.jitsi.meet.sdk.JitsiMeetActivity;
import org.jitsi.meet.sdk.JitsiMeetConferenceOptions;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoCallActivityTest extends ServerTestBase {

    /** Joining a live session from the home asks for a quality; the call then starts (Jitsi stand-in) in that room and quality. */
    @Test
    public void joiningALiveSessionStartsTheCallInThePickedQuality() {
        // This test runs as member 201, named Nia, and the name becomes the call's display name.
        AppConstants.apiKey = "dev-api-key-0002";
        PrefsManager.getInstance().putString("USER_ID", "201");
        PrefsManager.getInstance().putString("USER_NAME", "Nia");
        AppHomePageActitvity host = Robolectric.buildActivity(AppHomePageActitvity.class).setup().get();
        // The home page request has to be answered before the fragment's fields are set, so data
        // that loads later does not replace them.
        waitForRequests("home-page/", 1);
        HomeFragment home = (HomeFragment) host.homeFragment;
        // what the live session's join action keeps before asking
        home.filterStatus = "morning-yoga";
        home.offerValue = "Morning Yoga";
        home.filterType = "centre-key";
        home.historyValue = "1";
        home.jitsiDomain = "meet.example.org";

        // The positive action of the join dialog runs directly, without the dialog being shown.
        new ActionDialogClickListener(home, "", "").onClick(null, DialogInterface.BUTTON_POSITIVE);
        // The sheet is added asynchronously, so the test polls until it can be found under the tag
        // it is shown with.
        waitFor("the quality sheet", () -> home.getChildFragmentManager().findFragmentByTag("") != null);
        RecyclerView qualities = ((VideoQualitySheet) home.getChildFragmentManager().findFragmentByTag("")).qualityList;
        // Passing 0 for both measure specs measures without limits, and the 1000 by 1000 layout
        // makes the list bind its rows so position 0 has a holder.
        qualities.measure(0, 0);
        qualities.layout(0, 0, 1000, 1000);
        assertEquals(3, qualities.getAdapter().getItemCount());
        // The first of the three qualities leads to the 720 resolution flag checked below.
        qualities.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent call = nextStarted(host);

        assertEquals(VideoCallActivity.class.getName(), className(call));
        VideoCallActivity screen = Robolectric.buildActivity(VideoCallActivity.class, call).setup().get();
        JitsiMeetConferenceOptions options = JitsiMeetActivity.getLastLaunchedOptions();
        assertEquals("centre-key/morning-yoga", options.getRoom());
        assertEquals("Morning Yoga", options.getSubject());
        assertEquals("720", options.getFeatureFlags().getString("resolution"));
        assertEquals("https://meet.example.org", JitsiMeet.getDefaultConferenceOptions().getServerURL().toString());
        assertEquals("Nia", JitsiMeet.getDefaultConferenceOptions().getUserInfo().getDisplayName());
        // The call screen finishes itself after handing the call to the SDK.
        assertTrue(screen.isFinishing());
    }

    /** A call link without a room shows an alert, and its Ok closes the screen without a call. */
    @Test
    public void callWithoutARoomShowsABrokenLinkAlert() {
        // The intent has a subject but no room extra, and the missing room alone leads to the
        // alert.
        VideoCallActivity screen = Robolectric.buildActivity(VideoCallActivity.class,
                new Intent().putExtra("subject", "Morning Yoga")).setup().get();

        assertTrue(latestDialogText().contains("Video meeting/call link is broken"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog's button closes the screen through the looper, so it is idled before
        // checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }
}
