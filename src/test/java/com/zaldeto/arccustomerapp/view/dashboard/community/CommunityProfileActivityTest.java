/*
 * Drives the community profile screen under Robolectric against the server from ServerTestBase,
 * then checks the requests sent, the rows left in Store tables and what the screen shows. The open
 * helper signs in user 101, turns community on, opens a given profile and waits for its first
 * profile and post loads before any test touches views. For the upload tests, pickAndCrop answers
 * the two screens an edit button starts, gallery then cropper, with a generated JPEG. The tests
 * then wait for the upload and a second profile load. The follow helper reads back the follow rows
 * the server kept.
 */
package com.zaldeto.arccustomerapp.view.dashboard.community;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.view.dashboard.general.ZoomImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CommunityProfileActivityTest extends ServerTestBase {

    /**
     * Opens userId's profile as seen by member 101, so passing "101" gives the member's own
     * profile. It returns once the server has counted one user-profile request and one
     * show-post-list request, so no assertion runs before the first load has been served.
     */
    private CommunityProfileActivity open(String userId) {
        PrefsManager.getInstance().putString("USER_ID", "101");
        // The static flag is set before setup() so it is already in place while the activity is
        // being created.
        AppApplication.isCommunityAllowed = true;
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CommunityProfileActivity.class);
        intent.putExtra("profileUserId", userId);
        intent.putExtra("profileUserType", "Customer");
        CommunityProfileActivity activity = Robolectric.buildActivity(CommunityProfileActivity.class, intent).setup().get();
        waitForRequests("user-profile/", 1);
        waitForRequests("show-post-list/", 1);
        return activity;
    }

    /**
     * Scans the rows whose FollowerId is from and returns the first whose FollowingId equals to.
     * It returns null when no such follow exists, which is how a removed follow is detected.
     */
    private static Map<String, Object> follow(String from, String to) {
        for (Map<String, Object> row : Store.where("community_follows", "FollowerId", from)) {
            if (to.equals(row.get("FollowingId"))) {
                return row;
            }
        }
        return null;
    }

    /** A cover picture the member picks is kept for them; the reloaded profile opens it full size. */
    @Test
    public void ownCoverPictureIsKeptAndShown() throws Exception {
        // The API key and OG_USER_ID are set before the screen opens, alongside the USER_ID that
        // open sets.
        AppConstants.apiKey = "dev-api-key-0001";
        PrefsManager.getInstance().putString("OG_USER_ID", "101");
        CommunityProfileActivity activity = open("101");
        pickAndCrop(activity, R.id.editCoverImg);
        waitForRequests("upload-cover-pic/", 1);
        // The second user-profile request is the reload after the upload, so the stored path and
        // the shown cover are checked only after it has been served.
        waitForRequests("user-profile/", 2);

        assertEquals("static/cover/101.jpg", Store.first("community_members", "UserId", "101").get("UserCoverPic"));
        assertTrue(activity.findViewById(R.id.coverPic).isShown());
        activity.findViewById(R.id.coverPic).performClick();
        Intent zoom = nextStarted(activity);
        assertEquals(ZoomImageActivity.class.getName(), className(zoom));
        // The zoom screen gets the server's base URL joined to the stored relative path, e.g. the
        // base URL followed by static/cover/101.jpg.
        assertEquals(server.baseUrl() + "static/cover/101.jpg", zoom.getStringExtra("url"));
    }

    /** A photo the member picks on their community profile shows there once the profile reloads. */
    @Test
    public void ownProfilePhotoIsShownAfterUpload() throws Exception {
        AppConstants.apiKey = "dev-api-key-0001";
        PrefsManager.getInstance().putString("OG_USER_ID", "101");
        CommunityProfileActivity activity = open("101");
        pickAndCrop(activity, R.id.profileEditImg);
        waitForRequests("upload-profile-pic/", 1);
        // As with the cover, the profile must have loaded a second time before the photo is
        // clicked, or the old picture URL would be handed on.
        waitForRequests("user-profile/", 2);

        activity.findViewById(R.id.userImg).performClick();
        assertEquals(server.baseUrl() + "static/profile/101.jpg", nextStarted(activity).getStringExtra("url"));
    }

    /** The member picks a photo from the gallery and the cropper hands it back. */
    private void pickAndCrop(CommunityProfileActivity activity, int editButton) throws Exception {
        // The image, camera and storage permissions are granted up front, so the screen finds them
        // already held when the edit button is clicked.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        // A real 64×36 JPEG is written to a temp file, so the URI passed back points at image data
        // that can be decoded and uploaded.
        File photo = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        activity.findViewById(editButton).performClick();
        ShadowActivity shadow = shadowOf(activity);
        // Each receiveResult takes the next activity started for a result. The first is the
        // gallery pick, answered with the photo URI as data; the order of these two calls must
        // match the order in which the screen starts them.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The second is the cropper, whose result carries the same URI under the
        // CROP_IMAGE_EXTRA_RESULT extra.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", Uri.fromFile(photo)));
    }

    /** Another member's profile shows their details, counts and posts; unfollowing them is stored. */
    @Test
    public void aMembersProfileIsShownAndUnfollowed() {
        // Profile 102 is viewed by member 101, who already follows them, so the follow label
        // starts as "Following" and one follower is counted.
        CommunityProfileActivity activity = open("102");
        String shown = text(activity.findViewById(R.id.mainContainer));
        assertTrue(shown, shown.contains("Rohan Mehta"));
        assertTrue(shown, shown.contains("New deadlift record: 140 kg"));
        assertEquals("1", ((TextView) activity.findViewById(R.id.followersTxt)).getText().toString());
        // The label is trimmed before comparing, so padding around the text does not matter.
        assertEquals("Following", ((TextView) activity.findViewById(R.id.txtFollow)).getText().toString().trim());

        // Clicking the request area while following sends unfriend-request, and the test waits
        // until the server has served it.
        activity.findViewById(R.id.linearRequest).performClick();
        waitForRequests("unfriend-request/", 1);

        // The 101→102 follow row must be gone from Store, and the label must have changed in place
        // without reopening the screen.
        assertNull(follow("101", "102"));
        assertEquals("Follow Back", ((TextView) activity.findViewById(R.id.txtFollow)).getText().toString());
    }

    /** Searching the followers sheet asks for the member's followers that match, not a post's likers. */
    @Test
    public void searchingFollowersSearchesFollowers() {
        CommunityProfileActivity activity = open("101");
        // Opening the followers sheet makes the first followers-list request. Typing into its
        // search box must make a second one rather than a like-list request.
        activity.findViewById(R.id.linearFollowers).performClick();
        waitForRequests("followers-list/", 1);

        ((EditText) activity.findViewById(R.id.searchClientEt)).setText("ro");
        waitForRequests("followers-list/", 2);

        // The search text is sent as the SearchText field, and the matching follower must appear
        // in the laid-out list.
        assertEquals("ro", lastRequest("followers-list/").field("SearchText"));
        assertTrue(text(laidOut(activity.findViewById(R.id.clientListsRV))).contains("Rohan Mehta"));
    }
}
