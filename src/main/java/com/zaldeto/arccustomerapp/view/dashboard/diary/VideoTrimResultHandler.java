/*
 * Receives the trimmer's output, records it on AddDiaryActivity and shows a preview. The trimmed
 * file path becomes a FileProvider content URI stored as both videoPath and mediaUri, and its
 * length in whole seconds goes into videoDuration. Glide then loads a frame of it into the diary
 * image through BitmapPreviewTarget. The play icon is hidden at the end on both paths.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diary;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.content.FileProvider;

import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.bumptech.glide.Glide;
import com.gowtham.library.utils.LogMessage;
import com.gowtham.library.utils.TrimVideo;

import java.io.File;

/**
 * Handler for the trimmed video result
 */
public final class VideoTrimResultHandler implements ActivityResultCallback<ActivityResult> {
    public final AddDiaryActivity activity;

    public VideoTrimResultHandler(AddDiaryActivity instance) {
        super();
        this.activity = instance;
    }

    @Override
    public final void onActivityResult(final ActivityResult result) {
        final Intent data;
        if (result.getResultCode() == Activity.RESULT_OK && (data = result.getData()) != null) {
            final Uri trimmedUri = Uri.parse(TrimVideo.getTrimmedVideoPath(data));
            Log.d("TAG", "Trimmed path:: " + trimmedUri);
            final File file = new File(String.valueOf(trimmedUri));
            // The authority is the package name plus .fileprovider, which must match the provider
            // declared for the app, or getUriForFile throws IllegalArgumentException.
            final Uri contentUri = FileProvider.getUriForFile(activity.getApplicationContext(), AppApplication.packageName + ".fileprovider", file);
            activity.videoPath = String.valueOf(contentUri);
            activity.mediaUri = contentUri;
            try {
                final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(activity, Uri.parse(activity.mediaUri.toString()));
                final long durationMillis = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                AppLog.logError("Data123 " + durationMillis);
                retriever.release();
                // The millisecond duration is divided as a long before rounding, so the seconds
                // are truncated: 29800 ms gives 29, stored as the string 29.
                activity.videoDuration = String.valueOf((int) Math.round((double) (durationMillis / 1000L)));
                AppLog.logError("Data1234 " + activity.videoDuration);
            } catch (Exception e) {
                // A missing or unparseable duration leaves an empty string rather than a stale
                // value.
                activity.videoDuration = "";
                AppLog.logError(e.getLocalizedMessage());
            }
            final String videoPath = activity.videoPath;
            try {
                // Load a preview frame of the video into the diary image
                Glide.with(activity).asBitmap().load(videoPath).into(new BitmapPreviewTarget(activity, activity.diaryImage));
            } catch (Exception e) {
                AppLog.logError(e.getLocalizedMessage());
            }
        } else {
            LogMessage.v("videoTrimResultLauncher data is null");
        }
        // Runs whether or not a trimmed video came back.
        AppUtils.hideViews(activity.playImage);
    }
}
