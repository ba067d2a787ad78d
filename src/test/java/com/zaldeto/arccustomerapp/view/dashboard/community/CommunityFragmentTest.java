/*
 * Tests the community feed tab on the dashboard for member 101: listing, unliking, refreshing
 * after a pause, a reply round trip on the comments screen, and deleting the member's own post.
 * openFeed keeps the controller and home activity in fields so tests can drive the dashboard's
 * lifecycle around other screens. The server data puts posts 501, 502 and 503 in the first three
 * positions, and 503 is the member's own post.
 */
package com.zaldeto.arccustomerapp.view.dashboard.community;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.AppHomePageActitvity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CommunityFragmentTest extends ServerTestBase {

    private ActivityController<AppHomePageActitvity> controller;
    private AppHomePageActitvity home;

    private CommunityFragment openFeed() {
        AppConstants.apiKey = "dev-api-key-0001";
        PrefsManager.getInstance().putString("USER_ID", "101");
        // The controller is kept so later steps can pause, stop, restart and resume the dashboard.
        controller = Robolectric.buildActivity(AppHomePageActitvity.class).setup();
        home = controller.get();
        // the feed loads with the dashboard, before the member picks its tab
        waitForRequests("home-post-list/", 1);
        // Idling after the tab switch lets the fragment transaction finish, so the fragment has
        // its view.
        home.selectCommunityTab();
        shadowOf(Looper.getMainLooper()).idle();
        return home.communityFragment;
    }

    /** The community tab lists the published posts, newest first; unliking one is stored. */
    @Test
    public void theFeedListsPublishedPostsAndALikeIsUndone() {
        CommunityFragment feed = openFeed();
        // laidOut returns the list after layout, so its view holders can be looked up by position.
        RecyclerView list = laidOut(feed.getView().findViewById(R.id.recyclerviewPostList));
        assertTrue(feed.isVisible());
        // A single home-post-list/ request shows the tab reused the feed loaded with the
        // dashboard.
        assertEquals(1, requests("home-post-list/"));
        assertEquals("501", feed.posts.get(0).getPostId());
        assertEquals("502", feed.posts.get(1).getPostId());
        assertEquals("503", feed.posts.get(2).getPostId());
        int shown = feed.posts.size();
        for (int i = 0; i < feed.posts.size(); i++) {
            assertTrue(feed.posts.get(i).getIsPostPublished());
        }
        assertTrue(text(list), text(list).contains("New deadlift record"));
        // The unread notification badge on the feed reads 1.
        assertEquals("1", ((TextView) feed.getView().findViewById(R.id.notificationCountTxt)).getText().toString());

        // The like image on post 502 is tapped. Afterwards the post reads as not liked by the
        // member ("0") with one like left, and community_likes holds one row for it.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.postLikeImg).performClick();
        waitForRequests("like-post/", 1);

        assertEquals(1, Store.where("community_likes", "PostId", "502").size());
        assertEquals("0", feed.posts.get(1).getLikedPost());
        assertEquals("1", feed.posts.get(1).getLikesCount());
    }

    /** Back from a pause without a stop (a dialog over the dashboard), a pull-to-refresh lists the posts again. */
    @Test
    public void aRefreshAfterAPauseListsThePosts() {
        CommunityFragment feed = openFeed();
        int shown = feed.posts.size();
        // Pause and resume without stop mirror a dialog covering the dashboard.
        controller.pause().resume();

        // onRefresh is called directly, as the pull gesture would. The second list request must
        // bring back as many posts as were shown before.
        feed.onRefresh();
        waitForRequests("home-post-list/", 2);
        assertEquals(shown, feed.posts.size());
    }

    /** A reply added and deleted under a post's latest comment, which had none: back on the feed, the post shows its count. */
    @Test
    public void aReplyDeletedOnTheCommentsScreenKeepsTheFeed() {
        CommunityFragment feed = openFeed();
        RecyclerView list = laidOut(feed.getView().findViewById(R.id.recyclerviewPostList));
        assertEquals("503", feed.posts.get(2).getPostId());
        // Tapping the comment area of post 503 starts the comments screen. The dashboard is then
        // paused and stopped as real navigation would do.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.commentRelative).performClick();
        Intent commentsIntent = nextStarted(home);
        controller.pause().stop();

        PostCommentsActivity comments = Robolectric.buildActivity(PostCommentsActivity.class, commentsIntent).setup().get();
        waitForRequests("post-comment-list/", 1);
        RecyclerView commentList = laidOut(comments.findViewById(R.id.commentRecyclerView));
        // Row 0 is the post's latest comment, and its menu offers Reply.
        commentList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mainPostMenu).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The item is delivered through the listener the screen set on the popup, with no real
        // touch.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.reply));
        shadowOf(Looper.getMainLooper()).idle();
        // The reply sheet is expected as the first fragment in the comments screen's manager.
        View sheet = ((AddCommentSheet) comments.getSupportFragmentManager().getFragments().get(0)).getView();
        ((EditText) sheet.findViewById(R.id.etComment)).setText("Soon, promise");
        sheet.findViewById(R.id.btnSubmit).performClick();
        waitForRequests("add-post-comment/", 1);

        // After the reply is added, the comment row's nested list holds it at position 0.
        RecyclerView replies = laidOut(commentList).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.subCommentRecycler);
        laidOut(replies).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.replyPostMenu).performClick();
        menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForRequests("delete-post-comment/", 1);
        comments.finish();

        // Restart and resume mirror returning to the dashboard. The post still counts its one
        // comment, because the reply was added and removed.
        controller.restart().resume();
        assertEquals("1", feed.posts.get(2).getCommentsCount());
    }

    /** The member deletes their own post from the feed: the server drops it and the feed no longer shows it. */
    @Test
    public void anOwnPostIsDeletedFromTheFeed() {
        CommunityFragment feed = openFeed();
        RecyclerView list = laidOut(feed.getView().findViewById(R.id.recyclerviewPostList));
        assertEquals("503", feed.posts.get(2).getPostId());
        int shown = feed.posts.size();

        // The menu of the member's own post hides Report and offers Delete.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.postMenu).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertFalse(menu.getMenu().findItem(R.id.report).isVisible());
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForRequests("delete-post/", 1);

        // After deletion, the request names post 503, the store no longer holds it, and the feed
        // is one post shorter with no entry for 503.
        assertEquals("503", lastRequest("delete-post/").field("PostId"));
        assertNull(Store.first("community_posts", "PostId", "503"));
        assertEquals(shown - 1, feed.posts.size());
        for (int i = 0; i < feed.posts.size(); i++) {
            assertNotEquals("503", feed.posts.get(i).getPostId());
        }
    }
}
