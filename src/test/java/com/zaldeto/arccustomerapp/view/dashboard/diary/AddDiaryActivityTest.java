/*
 * Covers the add-diary screen in four cases: a new entry with a picked photo, an edit of a stored
 * entry, a trimmed video posted to a challenge task, and the checks that keep an incomplete form
 * from being sent. Each test builds the screen from a deep link or an explicit intent, feeds media
 * back through activity results, presses the add button and then reads the stub store to see what
 * was kept. Small files written to the cache directory are the media. Their byte lengths show that
 * the uploaded content, not just a name, reached the store.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diary;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.zaldeto.arccustomerapp.ServerTestBase;
import com.zaldeto.arccustomerapp.model.diary.Diary;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import com.gowtham.library.ui.ActivityVideoTrimmer;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddDiaryActivityTest extends ServerTestBase {

    @Before
    public void signedIn() {
        AppConstants.apiKey = "dev-api-key-0001";
        PrefsManager.getInstance().putString("USER_ID", "101");
    }

    private AddDiaryActivity open(Intent intent) {
        return Robolectric.buildActivity(AddDiaryActivity.class, intent).setup().get();
    }

    /**
     * A deep link with every extra argument empty, enough for the plain add and challenge-post
     * modes.
     */
    private static Intent deepLink(String link) {
        return AppUtils.buildDeepLinkIntent(ApplicationProvider.getApplicationContext(), link, "", "", "", null, "");
    }

    @Test
    public void anEntryWithAPhotoIsUploadedAndSaved() throws Exception {
        AddDiaryActivity screen = open(deepLink("ADD_DIARY"));
        File photo = new File(screen.getCacheDir(), "progress.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // The gallery result is delivered by calling onActivityResult with the screen's own
        // request code, so no picker runs.
        screen.onActivityResult(screen.galleryRequestCode, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        screen.titleInput.setText("Week 4 progress");
        screen.notesInput.setText("Down 2 kg");
        screen.addButton.performClick();
        waitForRequests("add-new-item-in-diary/", 1);

        List<Map<String, Object>> mine = Store.where("diary", "Name", "Week 4 progress");
        assertEquals(1, mine.size());
        String imageLink = Store.text(mine.get(0).get("ImageLink"));
        // Passing imageLink as the message shows the stored link when the check fails.
        assertTrue(imageLink, imageLink.startsWith("file:") && imageLink.endsWith("progress.jpg"));
        // Three bytes were written and the stored file holds three bytes, so the photo's content
        // was uploaded.
        assertEquals(3, new File(Uri.parse(imageLink).getPath()).length());
        // Notes is stored as a list of note maps, and the text from the notes field becomes the
        // first of them.
        assertEquals("Down 2 kg", ((List<Map<String, Object>>) mine.get(0).get("Notes")).get(0).get("Note"));
        // A successful save closes the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anEditedEntryKeepsItsIdAndMedia() {
        // Round-tripping the stored map through Gson turns it into the Diary model the edit intent
        // carries; this works only while the store's keys match Diary's serialized names.
        Diary diary = new com.google.gson.Gson().fromJson(new com.google.gson.Gson().toJson(Store.first("diary", "DiaryId", "701")), Diary.class);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), AddDiaryActivity.class);
        // Edit mode together with diaryData makes the screen prefill the form and keep the entry's
        // id.
        intent.putExtra("mode", "Edit");
        intent.putExtra("diaryData", diary);
        AddDiaryActivity screen = open(intent);
        assertEquals("Leg day felt strong", screen.titleInput.getText().toString());

        screen.titleInput.setText("Leg day: new squat record");
        screen.addButton.performClick();
        waitForRequests("add-new-item-in-diary/", 1);

        assertEquals("701", lastRequest("add-new-item-in-diary/").field("DiaryId"));
        // The date sent is the stored entry's own date, not the day of the edit.
        assertEquals("2026-11-20", lastRequest("add-new-item-in-diary/").field("DiaryDate"));
        Map<String, Object> stored = Store.first("diary", "DiaryId", "701");
        assertEquals("Leg day: new squat record", stored.get("Name"));
        // The image link is unchanged, though no new media was chosen.
        assertEquals("static/diary/701.jpg", stored.get("ImageLink"));
    }

    @Test
    public void aTrimmedVideoIsPostedToTheChallengeTask() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // The camera and media permissions are granted up front, so the flow is not held up by a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        // The two ids follow the link name; the second, 811, comes back below as the post's
        // TaskId.
        AddDiaryActivity screen = open(AppUtils.buildDeepLinkIntent(app, "UPLOAD_VIDEO", "801", "811", "", null, ""));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the dialog's button posted, after which the picker
        // intent has been started for a result.
        shadowOf(Looper.getMainLooper()).idle();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;

        File video = new File(app.getCacheDir(), "run.mp4");
        Files.write(video.toPath(), new byte[]{9, 8, 7, 6});
        // The cached file is handed back as the picked video, which leads the screen to start the
        // trimmer for a result.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        shadowOf(Looper.getMainLooper()).idle();
        Intent trim = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The trimmer is only created, and its result intent is passed straight back to the screen
        // as the trim outcome.
        ActivityController<ActivityVideoTrimmer> trimmer = Robolectric.buildActivity(ActivityVideoTrimmer.class, trim).create();
        shadowOf(screen).receiveResult(trim, Activity.RESULT_OK, shadowOf(trimmer.get()).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // After trimming, the screen holds a content URI from the app's FileProvider rather than
        // the cached file's own path.
        assertTrue(screen.videoPath, screen.videoPath.startsWith("content://com.zaldeto.arccustomerapp.fileprovider/"));

        screen.titleInput.setText("5k done");
        screen.addButton.performClick();
        // A challenge post goes to its own endpoint, not to the diary one.
        waitForRequests("app_challenge/add-challenge-post/", 1);

        StubServer.Request post = lastRequest("app_challenge/add-challenge-post/");
        assertEquals("811", post.field("TaskId"));
        assertEquals("VIDEO", post.field("PostType"));
        Map<String, Object> stored = Store.first("challenge_posts", "Description", "5k done");
        // TaskName is not among the fields checked as sent; the stored post holds the name of task
        // 811.
        assertEquals("Walk 8,000 steps", stored.get("TaskName"));
        // Four bytes written, four stored: the trimmed video reached the store.
        assertEquals(4, new File(Uri.parse(Store.text(stored.get("Video"))).getPath()).length());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withoutATitleOrAChallengeMediaNothingIsSent() {
        AddDiaryActivity screen = open(deepLink("ADD_DIARY"));
        screen.addButton.performClick();
        // An empty title is caught on the form before anything is sent.
        assertEquals("Enter a title", screen.titleInput.getError().toString());

        // In challenge-post mode with no media chosen, a title alone is not enough to post.
        AddDiaryActivity post = open(deepLink("ADD_CHALLENGE_POST"));
        post.titleInput.setText("Day 3 done");
        post.addButton.performClick();
        waitFor("no request", () -> true);
        // Neither endpoint was called, and the screen stays open.
        assertEquals(0, requests("add-new-item-in-diary/") + requests("app_challenge/add-challenge-post/"));
        assertTrue(!post.isFinishing());
    }
}
