/*
 * Opens the program list screen from deep links against the stub server and checks what tapping a
 * program does. A live program records attendance and hands its meeting link to a chooser, while a
 * paid one without access shows a subscription dialog and sends nothing. The before method sets
 * the centre key and user id, and also turns off the static community flag for every test here.
 */
package com.zaldeto.arccustomerapp.view.dashboard.course;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class VfnProgramActivityTest extends ServerTestBase {

    @Before
    public void signIn() {
        AppConstants.apiKey = "dev-api-key-0001";
        PrefsManager.getInstance().putString("USER_ID", "101");
        AppApplication.isCommunityAllowed = false;
    }

    /**
     * programId is the last deep-link argument; an empty one lists every program.
     */
    private VfnProgramActivity open(String link, String programId) {
        VfnProgramActivity screen = Robolectric.buildActivity(VfnProgramActivity.class,
                AppUtils.buildDeepLinkIntent(ApplicationProvider.getApplicationContext(), link, "", "", "", null, programId)).setup().get();
        waitForRequests("fixed-program-list/", 1);
        layOut(screen.programRecyclerView);
        return screen;
    }

    @Test
    public void joiningALiveProgramRecordsAttendanceAndOpensItsMeeting() {
        VfnProgramActivity screen = open("OWN_PROGRAM_LIST", "");
        assertTrue(text(screen.programRecyclerView).contains("Open Studio Live"));
        assertTrue(text(screen.programRecyclerView).contains("Days : Monday to Sunday"));

        // Tapping the whole first row, not a button in it, is what records attendance.
        screen.programRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitForRequests("add-program-attendance/", 1);
        assertEquals("P1", Store.text(Store.where("program_attendance", "CustomerUserId", "101").get(0).get("ProgramId")));
        // The started intent is a chooser, and the meeting intent with its link is wrapped inside
        // it under EXTRA_INTENT.
        Intent chooser = nextStarted(screen);
        Intent meeting = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://meet.jit.si/riverside-open-studio", meeting.getDataString());
    }

    /** A program's own link lists that program alone; a paid one without access offers a membership instead. */
    @Test
    public void aPaidProgramWithoutAccessOpensNoMeeting() {
        VfnProgramActivity screen = open("MY_PROGRAMS", "P2");
        // Only the linked program is in the list, so position 0 below is that program.
        assertEquals(1, screen.programs.size());
        screen.programRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(latestDialogText().contains("buy a new subscription"));
        // Nothing is started, so the next started intent is null.
        assertNull(nextStarted(screen));
        // No attendance is recorded when access is missing.
        assertEquals(0, requests("add-program-attendance/"));
    }
}
