/*
 * Tests the tabs of the friend list screen against the test server. It covers the followers list
 * on open, accepting on the requests tab, sending a follow request from Find Friends, and the
 * following tab after a pause. The open helper signs in member 101, passes "Following" as apiMode
 * and waits for the first followers-list request. Checks read both the Store follow rows and the
 * activity's own friendList and gymClientList, so the screen must keep those lists in step with
 * what it shows.
 */
package com.zaldeto.arccustomerapp.view.dashboard.community;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.tabs.TabLayout;
import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FriendListActivityTest extends ServerTestBase {

    /**
     * Returns only after one followers-list request has been served, so the list is filled before
     * any test reads it.
     */
    private FriendListActivity open() {
        PrefsManager.getInstance().putString("USER_ID", "101");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), FriendListActivity.class);
        intent.putExtra("apiMode", "Following");
        FriendListActivity activity = Robolectric.buildActivity(FriendListActivity.class, intent).setup().get();
        waitForRequests("followers-list/", 1);
        return activity;
    }

    /**
     * Returns the first follow row from from to to, or null when none exists.
     */
    private static Map<String, Object> follow(String from, String to) {
        for (Map<String, Object> row : Store.where("community_follows", "FollowerId", from)) {
            if (to.equals(row.get("FollowingId"))) {
                return row;
            }
        }
        return null;
    }

    /** Followers are listed; on the requests tab the member accepts a request, which the server stores. */
    @Test
    public void followersListedAndARequestAccepted() {
        FriendListActivity activity = open();
        String shown = text(activity.findViewById(R.id.friendListRV));
        assertTrue(shown, shown.contains("Rohan Mehta"));
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // Tab index 2 is the requests tab. Its label already carries the count, "Requests (1)",
        // from the first load, before the tab is opened.
        assertEquals("Requests (1)", tabs.getTabAt(2).getText().toString());

        // Selecting the tab makes the first friend-requests-list request, and the single pending
        // request becomes the only row.
        tabs.getTabAt(2).select();
        waitForRequests("friend-requests-list/", 1);
        RecyclerView list = laidOut(activity.findViewById(R.id.friendListRV));
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(text(row), text(row).contains("Meera Iyer"));

        // Accepting sends received-friend-request with Action "1". Afterwards the server's 103→101
        // row reads "Following", and the first friendList entry's mutual status reads
        // "FollowBack".
        row.findViewById(R.id.txtAccept).performClick();
        waitForRequests("received-friend-request/", 1);

        assertEquals("1", lastRequest("received-friend-request/").field("Action"));
        assertEquals("Following", follow("103", "101").get("Status"));
        assertEquals("FollowBack", activity.friendList.get(0).getMutualStatus());
    }

    /** Find Friends lists the centre's other members; following one sends a request. */
    @Test
    public void findFriendsSendsAFollowRequest() {
        FriendListActivity activity = open();
        activity.findViewById(R.id.relativeFindFriend).performClick();
        waitForRequests("friend-list/", 1);

        RecyclerView list = laidOut(activity.findViewById(R.id.clientListsRV));
        // Find Friends shows four of the centre's other members.
        assertEquals(4, list.getAdapter().getItemCount());
        // Member 104's position is found by scanning gymClientList rather than assumed. If 104 is
        // missing, kabir stays -1.
        int kabir = -1;
        for (int i = 0; i < activity.gymClientList.size(); i++) {
            if ("104".equals(activity.gymClientList.get(i).getClientUserId())) {
                kabir = i;
            }
        }
        list.findViewHolderForAdapterPosition(kabir).itemView.findViewById(R.id.txtAccept).performClick();
        waitForRequests("send-friend-request/", 1);

        // After send-friend-request is served, both the 101→104 Store row and that list entry read
        // "Requested".
        assertEquals("Requested", follow("101", "104").get("Status"));
        assertEquals("Requested", activity.gymClientList.get(kabir).getMutualStatus());
    }

    /** After a pause without a stop (a dialog on top), the Following tab still lists whom the member follows. */
    @Test
    public void followingIsListedAfterAPause() {
        // Unlike open, this intent carries no apiMode extra.
        PrefsManager.getInstance().putString("USER_ID", "101");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), FriendListActivity.class);
        ActivityController<FriendListActivity> controller = Robolectric.buildActivity(FriendListActivity.class, intent).setup();
        waitForRequests("followers-list/", 1);
        // The activity goes through pause and resume but never stop, the path a dialog on top
        // produces.
        controller.pause().resume();

        ((TabLayout) controller.get().findViewById(R.id.tabLayout)).getTabAt(1).select();
        waitForRequests("following-list/", 1);

        assertTrue(text(laidOut(controller.get().findViewById(R.id.friendListRV))).contains("Coach Nisha"));
    }
}
