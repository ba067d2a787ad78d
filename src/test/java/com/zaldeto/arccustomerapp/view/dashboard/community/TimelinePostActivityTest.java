/*
 * Tests the timeline of the signed-in member's own posts across several cases: liking, a comment
 * count coming back from the comments screen, the review filter, paging, pauses and stops, the
 * likes sheet's search, and a failing network. The controller field keeps the ActivityController
 * from open, so tests can pause, stop, restart and resume that same instance. Many checks read the
 * activity's posts list, the data the adapter draws from. The last test points the app at an
 * unreachable address and restores baseUrl and CommunityApi.service in a finally block, since both
 * are static and would otherwise carry into later tests.
 */
package com.zaldeto.arccustomerapp.view.dashboard.community;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.network.api.RetrofitClient;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.viewModel.community.bo.CommunityApi;
import com.zaldeto.arccustomerapp.viewModel.community.interfaces.CommunityInterface;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TimelinePostActivityTest extends ServerTestBase {

    /**
     * Set by open, or directly by a test, so lifecycle steps reach the same activity the
     * assertions inspect.
     */
    private ActivityController<TimelinePostActivity> controller;

    /**
     * Returns only after the first show-post-list request has been served.
     */
    private TimelinePostActivity open() {
        PrefsManager.getInstance().putString("USER_ID", "101");
        controller = Robolectric.buildActivity(TimelinePostActivity.class).setup();
        waitForRequests("show-post-list/", 1);
        return controller.get();
    }

    /**
     * True when any like row on postId belongs to userId.
     */
    private static boolean liked(String postId, String userId) {
        for (java.util.Map<String, Object> like : Store.where("community_likes", "PostId", postId)) {
            if (userId.equals(like.get("UserId"))) {
                return true;
            }
        }
        return false;
    }

    /** The member's own posts, published and in review, are listed; liking one is stored. */
    @Test
    public void ownPostsAreListedAndOneIsLiked() {
        TimelinePostActivity activity = open();
        RecyclerView list = laidOut(activity.findViewById(R.id.recyclerviewPostList));
        // Member 101 has two posts, one published and one in review.
        assertEquals(2, list.getAdapter().getItemCount());
        String shown = text(list);
        assertTrue(shown, shown.contains("Overnight oats with berries"));
        assertTrue(shown, shown.contains("First spin class done"));

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.postLikeImg).performClick();
        waitForRequests("like-post/", 1);

        // Position 0 is post 503. Its count goes to "2", so it already had one like before this
        // one.
        assertTrue(liked("503", "101"));
        assertEquals("1", activity.posts.get(0).getLikedPost());
        assertEquals("2", activity.posts.get(0).getLikesCount());
    }

    /** A comment added on the comments screen carries its new count back to the timeline. */
    @Test
    public void aCommentAddedElsewhereUpdatesTheCount() {
        TimelinePostActivity activity = open();
        RecyclerView list = laidOut(activity.findViewById(R.id.recyclerviewPostList));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.commentRelative).performClick();
        Intent commentsIntent = nextStarted(activity);
        assertEquals(PostCommentsActivity.class.getName(), className(commentsIntent));
        // The timeline is paused and stopped, as it would be with the comments screen on top.
        controller.pause().stop();

        // The comments screen is built from the exact intent the timeline started, so its postId
        // and postPosition are the ones the timeline sent.
        PostCommentsActivity comments = Robolectric.buildActivity(PostCommentsActivity.class, commentsIntent).setup().get();
        waitForRequests("post-comment-list/", 1);
        ((EditText) comments.findViewById(R.id.etPostComment)).setText("Oats every day");
        comments.findViewById(R.id.sendBtn).performClick();
        waitForRequests("add-post-comment/", 1);
        comments.finish();

        // The new count reaches the timeline's list only on restart and resume, which is why the
        // check comes after them.
        controller.restart().resume();
        assertEquals("2", activity.posts.get(0).getCommentsCount());
        assertNotNull(Store.first("community_comments", "Comment", "Oats every day"));
    }

    /** The review filter keeps only the posts still pending. */
    @Test
    public void thePendingFilterShowsPostsInReview() {
        TimelinePostActivity activity = open();
        activity.findViewById(R.id.filterBtn).performClick();
        // The main looper is idled so the bottom sheet fragment has been added before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        FilterSheet sheet = (FilterSheet) activity.getSupportFragmentManager().getFragments().get(0);
        RecyclerView options = laidOut(sheet.recyclerView);
        // Position 1 in the sheet is "Pending". Clicking its text sends a second show-post-list
        // request with Filter "pending", and only post 504 is left.
        assertEquals("Pending", text(options.findViewHolderForAdapterPosition(1).itemView).trim());
        options.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.text).performClick();
        waitForRequests("show-post-list/", 2);

        assertEquals("pending", lastRequest("show-post-list/").field("Filter"));
        assertEquals(1, activity.posts.size());
        assertEquals("504", activity.posts.get(0).getPostId());
    }

    /** Scrolling to the end again while the next page is on its way asks for that page once. */
    @Test
    public void scrollingAgainWhileAPageLoadsAsksOnce() {
        // Nine copies of post 503 with PostIds 601 to 609 are added. With the two original posts,
        // that makes 11, more than the first page returns here.
        for (int i = 1; i <= 9; i++) {
            Map<String, Object> row = new LinkedHashMap<>(Store.first("community_posts", "PostId", "503"));
            row.put("PostId", String.valueOf(600 + i));
            Store.insert("community_posts", row);
        }
        TimelinePostActivity activity = open();
        // The view scrolls to the end, back to the top, and to the end again while the next page
        // is still on its way. The second scroll must not start another request.
        NestedScrollView scroll = scrolledDown(activity.postScrollView, 100000);
        scroll.scrollTo(0, 0);
        scroll.scrollTo(0, 100000);
        waitForRequests("show-post-list/", 2);

        assertEquals(2, requests("show-post-list/"));
        // Exactly two page requests were made, and the 11 posts are all held once.
        assertEquals(11, activity.posts.size());
    }

    /** A dialog or a second window pauses the timeline without stopping it; back on it, a like is still shown. */
    @Test
    public void aLikeAfterAPauseWithoutStopIsShown() {
        TimelinePostActivity activity = open();
        // The activity is paused and resumed without a stop, the path a dialog or second window
        // produces.
        controller.pause().resume();
        RecyclerView list = laidOut(activity.findViewById(R.id.recyclerviewPostList));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.postLikeImg).performClick();
        waitForRequests("like-post/", 1);

        // The like must still update the list after that pause: one existing like plus this one
        // gives "2".
        assertEquals("2", activity.posts.get(0).getLikesCount());
    }

    /** Left while its first page loads: back on the timeline, the page is shown and the wait dialog is gone. */
    @Test
    public void aFirstPageThatAnswersInTheBackgroundIsShownOnReturn() {
        PrefsManager.getInstance().putString("USER_ID", "101");
        // not yet shown (visible() would run the main looper), so the page cannot land before the member leaves
        controller = Robolectric.buildActivity(TimelinePostActivity.class).create().start().postCreate(null).resume();
        // The timeline is stopped before the first page is served. The wait for that request then
        // happens while it is in the background.
        controller.pause().stop();
        waitForRequests("show-post-list/", 1);
        controller.restart().resume();

        // After restart and resume, both posts are shown and the wait dialog is no longer showing.
        assertEquals(2, controller.get().posts.size());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Each load of the likes list (a search is one) leaves the search box one watcher of this screen. */
    @Test
    public void theLikesListKeepsOneSearchWatcher() {
        TimelinePostActivity activity = open();
        RecyclerView list = laidOut(activity.findViewById(R.id.recyclerviewPostList));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.postLikeCountTxt).performClick();
        waitForRequests("post-like-list/", 1);
        // The watcher count is taken after the first likes load, so it already includes whatever
        // that load added.
        int watchers = shadowOf(activity.searchClientInput).getWatchers().size();

        activity.searchClientInput.setText("as");
        // Typing "as" makes a second likes load. The count must not grow, so each load must not
        // leave an extra watcher.
        waitForRequests("post-like-list/", 2);
        assertEquals(watchers, shadowOf(activity.searchClientInput).getWatchers().size());
    }

    /** With no network, a delete is told to the member with a retry, and a refresh ends its wait. */
    @Test
    public void withNoNetworkADeleteIsToldAndARefreshEndsItsWait() {
        TimelinePostActivity activity = open();
        RecyclerView list = laidOut(activity.findViewById(R.id.recyclerviewPostList));
        // Port 1 on the loopback address refuses connections, so every call fails. The service is
        // rebuilt so it uses the new base URL.
        AppApplication.baseUrl = "http://127.0.0.1:1/api/v1/";
        CommunityApi.service = RetrofitClient.getRetrofit().create(CommunityInterface.class);
        try {
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.postMenu).performClick();
            PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
            shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.delete));
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Waits until OkHttp's dispatcher has no running calls, meaning the delete has failed.
            // It then idles the main looper so the failure callback runs before the snackbar is
            // read.
            waitFor("the delete to fail", () -> RetrofitClient.httpClient.dispatcher().runningCallsCount() == 0);
            shadowOf(Looper.getMainLooper()).idle();

            TextView shown = activity.getWindow().getDecorView().findViewById(R.id.snackbar_text);
            assertEquals("Unable to load data", shown.getText().toString());

            // onRefresh is called directly. Once that call fails too, both the refresh spinner and
            // the wait dialog must be off.
            activity.onRefresh();
            waitFor("the refresh to fail", () -> RetrofitClient.httpClient.dispatcher().runningCallsCount() == 0);
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(activity.refreshLayout.isRefreshing());
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // Restores the server's base URL and a service built from it, whether or not the
            // assertions passed.
            AppApplication.baseUrl = server.baseUrl();
            CommunityApi.service = RetrofitClient.getRetrofit().create(CommunityInterface.class);
        }
    }
}
