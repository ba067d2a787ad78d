package com.zaldeto.arccustomerapp.view.dashboard.community;

import android.content.Intent;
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

/**
 * Takes the trimmed video path, shows its thumbnail and hides the picker.
 */
public final class VideoTrimResultCallback implements ActivityResultCallback {

    public final AddCommunityPostActivity activity;

    public VideoTrimResultCallback(AddCommunityPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object object) {
        ActivityResult result = (ActivityResult) object;
        Intent data;
        if (result.getResultCode() == -1 && (data = result.getData()) != null) {
            Uri uri = Uri.parse(TrimVideo.getTrimmedVideoPath(data));
            Log.d("TAG", "Trimmed path:: " + uri);
            // The trimmed path is kept on the activity for later use.
            String trimmedPath = activity.trimmedVideoUri = String.valueOf(uri);
            // load a preview of the trimmed video
            RequestBuilder thumbnailRequest = Glide.with(activity).h();
            thumbnailRequest.load(trimmedPath);
            thumbnailRequest.into(new VideoThumbnailTarget(activity, activity.videoPreview));
            AppUtils.hideViews(activity.videoPickerLayout);
            String videoPath = String.valueOf(uri);
            // Logs the size in KiB; for example, 2,048,000 bytes logs 2000.
            long length = new File(videoPath).length();
            Log.d("TAG", "Video size:: " + length / 1024L);
        } else {
            LogMessage.v("videoTrimResultLauncher data is null");
        }
        // The loading view is hidden whether or not trimming returned a result.
        AppUtils.hideViews(activity.videoLoadingView);
    }
}
