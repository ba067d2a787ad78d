/*
 * Receives the result of choosing or recording a video and forwards the video URI to the TrimVideo
 * trimming screen with default compression. The trimmed result comes back through
 * AddDiaryActivity's videoTrimResultLauncher.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diary;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.gowtham.library.utils.CompressOption;
import com.gowtham.library.utils.LogMessage;
import com.gowtham.library.utils.TrimVideo;

/**
 * Handler for take video result
 */
public final class TakeVideoResultHandler implements ActivityResultCallback<ActivityResult> {
    public final AddDiaryActivity activity;

    public TakeVideoResultHandler(AddDiaryActivity instance) {
        super();
        this.activity = instance;
    }

    @Override
    public final void onActivityResult(final ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            final Intent data = result.getData();
            if (data != null) {
                if (data.getData() != null) {
                    LogMessage.v("Video path:: " + data.getData());
                    // Returns right after starting the trimmer, so the log at the end runs only
                    // for cancelled results or results without data.
                    TrimVideo.activity(String.valueOf(data.getData())).setCompressOption(new CompressOption())
                            .start(activity, activity.videoTrimResultLauncher);
                    return;
                }
                // Result data without a URI shows a toast instead of trimming.
                Toast.makeText(activity, "video uri is null", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        LogMessage.v("takeVideoResultLauncher data is null");
    }
}
