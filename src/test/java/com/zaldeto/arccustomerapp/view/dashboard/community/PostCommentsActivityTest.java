/*
 * Tests the post comments screen: listing comments with their replies, adding a top-level comment,
 * deleting a comment along with its replies, and refusing an empty comment. The open helper signs
 * in member 101, passes the postId with postPosition "1" and waits for the comment list to load.
 * Besides Store rows and the list, the tests read AppApplication.lastAction, lastPostIndex and
 * lastCommentsCount. These are the static fields through which the screen reports the change for
 * other screens to pick up.
 */
package com.zaldeto.arccustomerapp.view.dashboard.community;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PostCommentsActivityTest extends ServerTestBase {

    private PostCommentsActivity open(String postId) {
        PrefsManager.getInstance().putString("USER_ID", "101");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PostCommentsActivity.class);
        intent.putExtra("postId", postId);
        // The position is passed as a string and comes back unchanged as lastPostIndex.
        intent.putExtra("postPosition", "1");
        PostCommentsActivity activity = Robolectric.buildActivity(PostCommentsActivity.class, intent).setup().get();
        waitForRequests("post-comment-list/", 1);
        return activity;
    }

    /** The post's comments and replies are listed; a new comment is stored, shown first and its count carried back. */
    @Test
    public void commentsAreListedAndANewOneIsAdded() {
        PostCommentsActivity activity = open("502");
        String shown = text(activity.findViewById(R.id.mainContainer));
        assertTrue(shown, shown.contains("Huge! Congrats"));
        assertTrue(shown, shown.contains("Thanks Meera"));

        ((EditText) activity.findViewById(R.id.etPostComment)).setText("See you at the gym");
        activity.findViewById(R.id.sendBtn).performClick();
        waitForRequests("add-post-comment/", 1);

        // The new comment is found in Store by its text and must belong to user 101 and post 502.
        Map<String, Object> stored = Store.first("community_comments", "Comment", "See you at the gym");
        assertEquals("101", stored.get("UserId"));
        assertEquals("502", stored.get("PostId"));
        // A top-level comment is stored with an empty ParentId.
        assertEquals("", stored.get("ParentId"));
        RecyclerView list = laidOut(activity.findViewById(R.id.commentRecyclerView));
        // Post 502's one existing comment holds its reply inside the same row, so adding a comment
        // gives two rows, with the new one at position 0.
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(text(list.findViewHolderForAdapterPosition(0).itemView).contains("See you at the gym"));
        assertEquals("addMainComment", AppApplication.lastAction);
        assertEquals("1", AppApplication.lastPostIndex);
        // The count carried back covers replies: one comment plus one reply already there, plus
        // the new comment, makes "3".
        assertEquals("3", AppApplication.lastCommentsCount);
    }

    /** Deleting a comment removes it and its replies on the server and from the list. */
    @Test
    public void deletingACommentRemovesItWithItsReplies() {
        PostCommentsActivity activity = open("502");

        RecyclerView list = laidOut(activity.findViewById(R.id.commentRecyclerView));
        // The row's menu button opens a PopupMenu. The test calls its click listener directly with
        // the delete item, then confirms with the dialog's positive button.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mainPostMenu).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForRequests("delete-post-comment/", 1);

        // Both comment 701 and its reply 702 must be gone from the server, the list must be empty
        // and the carried count must be "0".
        assertNull(Store.first("community_comments", "CommentId", "701"));
        assertNull(Store.first("community_comments", "CommentId", "702"));
        assertEquals(0, activity.comments.size());
        assertEquals("0", AppApplication.lastCommentsCount);
    }

    /**
     * On post 503, sending with an empty box puts "Enter Comments" on the field and sends no
     * add-post-comment request.
     */
    @Test
    public void anEmptyCommentIsNotSent() {
        PostCommentsActivity activity = open("503");
        activity.findViewById(R.id.sendBtn).performClick();

        assertEquals("Enter Comments", ((EditText) activity.findViewById(R.id.etPostComment)).getError().toString());
        assertEquals(0, requests("add-post-comment/"));
    }
}
