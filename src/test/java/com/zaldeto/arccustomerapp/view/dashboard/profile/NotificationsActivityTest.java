/*
 * Robolectric tests for the notifications screen, run against the stub server set up by
 * ServerTestBase. Every test goes through open, which sets the static API key and the stored user
 * id before the activity is built, so the screen's notification-list/ request carries that member.
 * It then waits on that request, so the assertions read a loaded list. The paging test seeds extra
 * rows in the stub Store before opening, because the screen only sees rows that are present when
 * it requests.
 */
package com.zaldeto.arccustomerapp.view.dashboard.profile;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class NotificationsActivityTest extends ServerTestBase {

    /**
     * Order matters here: the key and USER_ID must be in place before setup(), because the screen
     * reads them when it requests. newCount travels as an intent extra and feeds the header text.
     */
    private NotificationsActivity open(String centreKey, String userId, int newCount) {
        AppConstants.apiKey = centreKey;
        PrefsManager.getInstance().putString("USER_ID", userId);
        NotificationsActivity screen = Robolectric.buildActivity(NotificationsActivity.class,
                new Intent().putExtra("newCount", newCount)).setup().get();
        // Waiting keeps the assertions from running before the list arrives. The paging test later
        // makes the same call with 2, so the count covers every notification-list/ request seen so
        // far in the test.
        waitForRequests("notification-list/", 1);
        return screen;
    }

    /** The member's notifications, newest first, with the new count above them. */
    @Test
    public void showsTheMembersNotificationsNewestFirst() {
        NotificationsActivity screen = open("dev-api-key-0001", "101", 2);

        // The screen sends the stored USER_ID as the request's CustomerUserId.
        assertEquals("101", lastRequest("notification-list/").field("CustomerUserId"));
        assertEquals(3, screen.notifications.size());
        // the one without a time stamp is the newest, then the dated ones by time
        assertEquals("Remember to log your measurements this week.", screen.notifications.get(0).getDescription());
        assertEquals("Yoga class moved", screen.notifications.get(1).getTitle());
        String shown = text(screen.findViewById(R.id.mainContainer));
        assertTrue(shown, shown.contains("2 new notifications"));
        assertTrue(shown, shown.contains("Welcome to Riverside Fitness"));
        // a dated one shows the day of its time stamp
        String yoga = ((TextView) laidOut(screen.recyclerView).getChildAt(1).findViewById(R.id.txtDescription)).getText().toString();
        // Only the start and the end are fixed, because the middle holds the day formatted from
        // the time stamp.
        assertTrue(yoga, yoga.startsWith("Saturday yoga") && yoga.endsWith(" Dec 2026"));
    }

    @Test
    public void aMemberWithoutNotificationsSeesTheEmptyMessage() {
        // Key 0003 with user 301 picks a member with no notification rows in the stub data, and
        // newCount 0 leaves the subtitle nothing to report.
        NotificationsActivity screen = open("dev-api-key-0003", "301", 0);

        assertEquals(View.VISIBLE, screen.emptyText.getVisibility());
        assertEquals("No Notifications found", screen.emptyText.getText().toString());
        // With an empty list the subtitle is hidden rather than showing a zero count.
        assertEquals(View.GONE, screen.subTitleText.getVisibility());
    }

    /** Scrolling to the end again while the next page is on its way asks for that page once. */
    @Test
    public void scrollingAgainWhileAPageLoadsAsksOnce() {
        // Nine retitled copies of one of member 101's rows raise that member's total from 3 to 12,
        // which is enough to need a second page. The LinkedHashMap copy leaves the source row
        // unchanged.
        for (int i = 1; i <= 9; i++) {
            Map<String, Object> row = new LinkedHashMap<>(Store.first("notifications", "CustomerUserId", "101"));
            row.put("Title", "Class note " + i);
            Store.insert("notifications", row);
        }
        NotificationsActivity screen = open("dev-api-key-0001", "101", 0);
        // Going to the bottom, back to the top and down again reaches the end twice while the next
        // page may still be on its way.
        NestedScrollView scroll = scrolledDown(screen.scrollView, 100000);
        scroll.scrollTo(0, 0);
        scroll.scrollTo(0, 100000);
        waitForRequests("notification-list/", 2);

        // Two requests means one first page plus one next page, so the second end-of-scroll did
        // not ask again. A size of 12 shows that both pages were appended.
        assertEquals(2, requests("notification-list/"));
        assertEquals(12, screen.notifications.size());
    }
}
