/*
 * Covers adding a post to the member's community timeline. The tests use a picked and cropped
 * photo, a video shared in from another app and trimmed, and an empty post that is refused.
 * Activity results are played back through the shadow activity: each started-for-result intent is
 * taken in order and answered with receiveResult, so the crop request exists only after the picker
 * has been answered. Posts are stored unpublished in community_posts, and the member is told they
 * were submitted for review.
 */
package com.zaldeto.arccustomerapp.view.dashboard.community;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.zaldeto.arccustomerapp.R;
import com.gowtham.library.utils.TrimVideo;
import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddCommunityPostActivityTest extends ServerTestBase {

    private AddCommunityPostActivity open() {
        PrefsManager.getInstance().putString("USER_ID", "101");
        Application app = ApplicationProvider.getApplicationContext();
        // The media and camera permissions are granted up front so no runtime permission request
        // stands between a click and the picker.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent intent = new Intent(app, AddCommunityPostActivity.class);
        // The extras open the screen for a new post on the member's own timeline.
        intent.putExtra("screen", "myTimeline");
        intent.putExtra("mode", "add");
        return Robolectric.buildActivity(AddCommunityPostActivity.class, intent).setup().get();
    }

    private static AlertDialog dialog() {
        // The latest dialog is cast to AlertDialog so its buttons can be pressed.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** A photo is picked and cropped, a caption written; the post goes to review and the timeline opens. */
    @Test
    public void aPhotoPostIsSubmittedForReview() throws Exception {
        AddCommunityPostActivity activity = open();
        // A real 40×40 JPEG is written so the chosen photo can be decoded and encoded.
        File photo = File.createTempFile("post", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        activity.findViewById(R.id.postImg).performClick();
        // In the image chooser dialog, the negative button leads to the gallery pick, which starts
        // with request code 200.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(200, pick.requestCode);
        // The pick result carries the photo's file Uri as its data.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        // The crop starts under request code 203, and its result returns the cropped Uri in
        // CROP_IMAGE_EXTRA_RESULT.
        assertEquals(203, crop.requestCode);
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", Uri.fromFile(photo)));
        // A non-empty encodedImage shows the cropped photo was read and encoded before posting.
        assertFalse(activity.encodedImage.isEmpty());

        ((EditText) activity.findViewById(R.id.captionEdit)).setText("Leg day done");
        activity.findViewById(R.id.addPostTxt).performClick();
        waitForRequests("add-edit-post/", 1);

        Map<String, Object> post = Store.first("community_posts", "PostText", "Leg day done");
        assertEquals("101", post.get("UserId"));
        assertEquals(false, post.get("IsPostPublished"));
        // The stored Post value ends in .jpg, so the image went up as a file.
        assertTrue(String.valueOf(post.get("Post")).endsWith(".jpg"));
        assertTrue(latestDialogText(), latestDialogText().contains("submitted for review"));
        // Confirming the review notice and idling the looper lets the start of the timeline screen
        // run.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TimelinePostActivity.class.getName(), className(nextStarted(activity)));
    }

    /** A video shared from another app is trimmed and uploaded with its caption; the post waits for review. */
    @Test
    public void aSharedVideoIsUploaded() throws Exception {
        // The share path does not go through open(), so the member id and login flag are set here.
        PrefsManager.getInstance().putString("USER_ID", "101");
        PrefsManager.getInstance().putBoolean("IS_USER_LOGGED_IN", true);
        // The file is named clip.mp4 in the temp directory. Its bytes are plain text, and the same
        // text is expected back as the PostVideo field below.
        File video = new File(File.createTempFile("share", "").getParentFile(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write("not really a video".getBytes("UTF-8"));
        }
        Intent share = new Intent(Intent.ACTION_SEND).setType("video/mp4").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(video));
        // setClass routes the ACTION_SEND intent straight to the post screen.
        share.setClass(ApplicationProvider.getApplicationContext(), AddCommunityPostActivity.class);
        AddCommunityPostActivity activity = Robolectric.buildActivity(AddCommunityPostActivity.class, share).setup().get();

        ShadowActivity shadow = shadowOf(activity);
        // Building the screen with the share already started the trim. VIDEO_SOURCE names a copy
        // of the shared file, which must exist on disk.
        ShadowActivity.IntentForResult trim = shadow.getNextStartedActivityForResult();
        String copied = trim.intent.getStringExtra(TrimVideo.VIDEO_SOURCE);
        assertTrue(new File(copied).exists());
        // The trim result returns the same copy, which becomes videoFilePath.
        shadow.receiveResult(trim.intent, Activity.RESULT_OK, new Intent().putExtra(TrimVideo.TRIMMED_VIDEO_PATH, copied));
        assertEquals(copied, activity.videoFilePath);

        ((EditText) activity.findViewById(R.id.captionEdit)).setText("Morning run");
        activity.findViewById(R.id.addPostTxt).performClick();
        waitForRequests("add-post-video/", 1);

        Map<String, Object> post = Store.first("community_posts", "PostText", "Morning run");
        assertEquals("101", post.get("UserId"));
        assertTrue(String.valueOf(post.get("VideoUrl")).endsWith(".mp4"));
        assertEquals("not really a video", lastRequest("add-post-video/").field("PostVideo"));
        // isVideoUploading must be false again once the add-post-video/ request has finished.
        assertFalse(AppApplication.isVideoUploading);
        assertTrue(latestDialogText(), latestDialogText().contains("submitted for review"));
    }

    /** Neither a photo nor a caption: nothing is sent and the member is told what is missing. */
    @Test
    public void anEmptyPostIsNotSent() {
        AddCommunityPostActivity activity = open();
        // No photo and an empty caption.
        activity.findViewById(R.id.addPostTxt).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // A count of zero means nothing was sent. The message is searched from the root view
        // because the text appears outside mainContainer.
        assertEquals(0, requests("add-edit-post/"));
        assertTrue(text(activity.findViewById(R.id.mainContainer).getRootView()).contains("Select an image or enter a message"));
    }
}
