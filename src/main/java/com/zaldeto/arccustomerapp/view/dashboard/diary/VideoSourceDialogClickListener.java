/*
 * Handles the video-source dialog for AddDiaryActivity; both choices launch through
 * takeVideoResultLauncher, so either result reaches that launcher's callback.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diary;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Dialog listener for selecting video source
 */
public class VideoSourceDialogClickListener implements DialogInterface.OnClickListener {
    public final AddDiaryActivity activity;

    public VideoSourceDialogClickListener(final AddDiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            try {
                final Intent intent = new Intent();
                // The positive button picks an existing file of any video MIME type through a
                // system chooser.
                intent.setType("video/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                activity.takeVideoResultLauncher.launch(Intent.createChooser(intent, "Select Video"), null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                // Any other button records a new clip; the duration limit extra is in seconds, so
                // recording is capped at 30 seconds where the camera app honours it.
                final Intent intent = new Intent("android.media.action.VIDEO_CAPTURE");
                intent.putExtra("android.intent.extra.durationLimit", 30);
                activity.takeVideoResultLauncher.launch(intent, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
