/*
 * Opens the member's community notification list and checks ordering, taps, a page that arrives
 * while the screen is stopped, and the empty case. open passes the new-notification count as the
 * newCount extra and returns only after the first list request.
 */
package com.zaldeto.arccustomerapp.view.dashboard.community;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CommunityNotificationActivityTest extends ServerTestBase {

    private CommunityNotificationActivity open(int newCount) {
        PrefsManager.getInstance().putString("USER_ID", "101");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CommunityNotificationActivity.class);
        // A newCount of 1 is what the "1 new notification" text below must match.
        intent.putExtra("newCount", newCount);
        CommunityNotificationActivity activity = Robolectric.buildActivity(CommunityNotificationActivity.class, intent).setup().get();
        waitForRequests("community-notification-list/", 1);
        return activity;
    }

    /** The member's notifications are listed newest first; a tap opens the post the notification links to. */
    @Test
    public void notificationsAreListedAndOpenTheirLink() {
        CommunityNotificationActivity activity = open(1);

        assertEquals("101", lastRequest("community-notification-list/").field("CustomerUserId"));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        laidOut(list);
        assertEquals(2, list.getAdapter().getItemCount());
        String shown = text(activity.findViewById(R.id.mainContainer));
        assertTrue(shown, shown.contains("1 new notification"));
        // The friend request notification is newer, so its text appears before "liked your post".
        assertTrue(shown, shown.indexOf("sent you a friend request") < shown.indexOf("liked your post"));

        // Row 1, the like, opens PostImageDetailsActivity with the liked post's id, 503.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = nextStarted(activity);
        assertEquals(PostImageDetailsActivity.class.getName(), className(next));
        assertEquals("503", next.getStringExtra("PostId"));
    }

    /** The member leaves while the first page loads and comes back: the page that arrived meanwhile is shown. */
    @Test
    public void aPageThatArrivesWhileAwayIsShownOnReturn() {
        PrefsManager.getInstance().putString("USER_ID", "101");
        ActivityController<CommunityNotificationActivity> controller;
        // the stand-in answers only after the member has left (its routes wait for the store)
        synchronized (Store.class) {
            controller = Robolectric.buildActivity(CommunityNotificationActivity.class).setup().pause().stop();
        }
        waitForRequests("community-notification-list/", 1);
        // Restart and resume must show the two notifications that arrived while the screen was
        // away.
        controller.restart().resume();

        assertEquals(2, laidOut((RecyclerView) controller.get().findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void noNotificationsShowsTheEmptyText() {
        // Emptying the table before opening makes the list request return no notifications.
        Store.table("community_notifications").clear();
        CommunityNotificationActivity activity = open(0);

        // With nothing to list, the empty text is visible and reads "No notification found.".
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyText).getVisibility());
        assertTrue(text(activity.findViewById(R.id.mainContainer)).contains("No notification found."));
    }
}
