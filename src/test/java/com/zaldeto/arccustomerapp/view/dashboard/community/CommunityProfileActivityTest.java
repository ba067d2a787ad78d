package com.zaldeto.arccustomerapp.view.dashboard.community;

import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CommunityProfileActivityTest extends ServerTestBase {

    private CommunityProfileActivity open(String userId) {
        PrefsManager.getInstance().putString("USER_ID", "101");
        AppApplication.isCommunityAllowed = true;
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CommunityProfileActivity.class);
        intent.putExtra("profileUserId", userId);
        intent.putExtra("profileUserType", "Customer");
        CommunityProfileActivity activity = Robolectric.buildActivity(CommunityProfileActivity.class, intent).setup().get();
        waitForRequests("user-profile/", 1);
        waitForRequests("show-post-list/", 1);
        return activity;
    }

    private static Map<String, Object> follow(String from, String to) {
        for (Map<String, Object> row : Store.where("community_follows", "FollowerId", from)) {
            if (to.equals(row.get("FollowingId"))) {
                return row;
            }
        }
        return null;
    }

    /** Another member's profile shows their details, counts and posts; unfollowing them is stored. */
    @Test
    public void aMembersProfileIsShownAndUnfollowed() {
        CommunityProfileActivity activity = open("102");
        String shown = text(activity.findViewById(R.id.mainContainer));
        assertTrue(shown, shown.contains("Rohan Mehta"));
        assertTrue(shown, shown.contains("New deadlift record: 140 kg"));
        assertEquals("1", ((TextView) activity.findViewById(R.id.followersTxt)).getText().toString());
        assertEquals("Following", ((TextView) activity.findViewById(R.id.txtFollow)).getText().toString().trim());

        activity.findViewById(R.id.linearRequest).performClick();
        waitForRequests("unfriend-request/", 1);

        assertNull(follow("101", "102"));
        assertEquals("Follow Back", ((TextView) activity.findViewById(R.id.txtFollow)).getText().toString());
    }
}
