/*
 * Opens the post details screen the way a shared post link does and checks that it loads the post,
 * records a like, and shows the load error for a post the server cannot return. The open helper
 * builds the intent with AppUtils.buildDeepLinkIntent using type "POST" for member 101, then waits
 * for the post-details request. A like is checked in three places: on screen, in the
 * community_likes table, and in the AppApplication static fields the screen sets for the post
 * lists.
 */
package com.zaldeto.arccustomerapp.view.dashboard.community;

import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.home.WebLinkDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PostImageDetailsActivityTest extends ServerTestBase {

    private PostImageDetailsActivity open(String postId) {
        PrefsManager.getInstance().putString("USER_ID", "101");
        // The app's own deep-link builder is used, so the screen receives the same extras a link
        // would give it, here with user type "Customer" and an empty WebLinkDO.
        Intent intent = AppUtils.buildDeepLinkIntent(ApplicationProvider.getApplicationContext(), "POST", postId, "", "Customer", new WebLinkDO(), "");
        PostImageDetailsActivity activity = Robolectric.buildActivity(PostImageDetailsActivity.class, intent).setup().get();
        waitForRequests("post-details/", 1);
        return activity;
    }

    /** A post opened from a link is fetched and shown; liking it is stored and carried back to the lists. */
    @Test
    public void aLinkedPostIsShownAndLiked() {
        PostImageDetailsActivity activity = open("501");
        String shown = text(activity.findViewById(R.id.mainContainer));
        assertTrue(shown, shown.contains("Coach Nisha"));
        assertTrue(shown, shown.contains("Saturday sunrise run"));

        activity.findViewById(R.id.postLikeImg).performClick();
        waitForRequests("like-post/", 1);

        // With exactly one like row on post 501 afterwards, the label is the singular "1 Like".
        assertEquals("1 Like", ((TextView) activity.findViewById(R.id.postLikeCountTxt)).getText().toString());
        assertEquals(1, stubserver.Store.where("community_likes", "PostId", "501").size());
        assertEquals("likePost", AppApplication.lastAction);
        assertEquals("501", AppApplication.lastPostId);
        assertEquals("1", AppApplication.lastLiked);
    }

    /**
     * Post 999 is requested, and the error text is searched from the root view, so a message shown
     * outside the main container is found too.
     */
    @Test
    public void aRemovedPostShowsTheLoadError() {
        PostImageDetailsActivity activity = open("999");

        assertTrue(text(activity.findViewById(R.id.mainContainer).getRootView()).contains("Unable to load data"));
    }
}
