/*
 * Handles the result of choosing or recording a video for a new community post. On success with a
 * content URI it stores that URI on the activity as copiedVideoPath and passes it to trimVideo; a
 * result without a URI shows a short toast.
 */
package com.zaldeto.arccustomerapp.view.dashboard.community;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.gowtham.library.utils.LogMessage;

public final class VideoPickResultCallback implements ActivityResultCallback {

    public final AddCommunityPostActivity activity;

    public VideoPickResultCallback(AddCommunityPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object object) {
        // The raw ActivityResultCallback hands its argument over as Object, so it is cast to
        // ActivityResult here.
        ActivityResult result = (ActivityResult) object;
        // A cancelled result, or one with no Intent, is only logged.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                if (data.getData() != null) {
                    LogMessage.v("Video path:: " + data.getData());
                    // Stored on the activity as the source that "Edit Video" trims again.
                    activity.copiedVideoPath = String.valueOf(data.getData());
                    activity.trimVideo(String.valueOf(data.getData()));
                    return;
                }
                // An OK result whose Intent carries no URI ends here.
                Toast.makeText(activity, "video uri is null", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        LogMessage.v("takeVideoResultLauncher data is null");
    }
}
