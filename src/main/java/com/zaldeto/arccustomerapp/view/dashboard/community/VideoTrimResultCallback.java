/*
 * Handles the result of the trim screen. On success it reads the trimmed file path from the result
 * Intent, stores it on the activity as videoFilePath, loads a preview bitmap of that file with
 * Glide into the post image, and hides the add-post label. A cancelled result or one without an
 * Intent is only logged.
 */
package com.zaldeto.arccustomerapp.view.dashboard.community;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.gowtham.library.utils.LogMessage;
import com.gowtham.library.utils.TrimVideo;

import java.io.File;

public final class VideoTrimResultCallback implements ActivityResultCallback {

    public final AddCommunityPostActivity activity;

    public VideoTrimResultCallback(AddCommunityPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object object) {
        ActivityResult result = (ActivityResult) object;
        Intent data;
        if (result.getResultCode() == Activity.RESULT_OK && (data = result.getData()) != null) {
            // TrimVideo reads the trimmed file's path out of the returned Intent.
            Uri uri = Uri.parse(TrimVideo.getTrimmedVideoPath(data));
            Log.d("TAG", "Trimmed path:: " + uri);
            // The trimmed path is kept on the activity; submitting the post uploads or returns it.
            String trimmedPath = activity.videoFilePath = String.valueOf(uri);
            // load a preview of the trimmed video
            RequestBuilder<Bitmap> thumbnailRequest = Glide.with(activity).asBitmap();
            thumbnailRequest.load(trimmedPath);
            // ThumbnailTarget receives the decoded bitmap and places it into activity.postImage.
            thumbnailRequest.into(new ThumbnailTarget(activity, activity.postImage));
            // The prompt label is hidden once a preview is being shown.
            AppUtils.hideViews(activity.addPostLabel);
            String videoPath = String.valueOf(uri);
            // File.length gives 0 if the file is absent; the size is logged in KB, so 2,097,152
            // bytes logs 2048.
            long length = new File(videoPath).length();
            Log.d("TAG", "Video size:: " + length / 1024L);
        } else {
            LogMessage.v("videoTrimResultLauncher data is null");
        }
    }
}
