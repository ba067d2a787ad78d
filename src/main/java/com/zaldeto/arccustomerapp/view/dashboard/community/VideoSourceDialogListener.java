/*
 * Answers the video-source dialog by launching either a storage picker or the camera through the
 * activity's pickMediaLauncher. Launch errors in either branch are only printed.
 */
package com.zaldeto.arccustomerapp.view.dashboard.community;

import android.content.DialogInterface;
import android.content.Intent;

public class VideoSourceDialogListener implements DialogInterface.OnClickListener {

    public final AddCommunityPostActivity activity;

    public VideoSourceDialogListener(AddCommunityPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // positive button picks a video from storage, any other records one with the camera
        if (which == android.content.DialogInterface.BUTTON_POSITIVE) {
            try {
                Intent intent = new Intent();
                // Any video MIME type is accepted, and the chooser lets the user pick which app
                // supplies it.
                intent.setType("video/*");
                intent.setAction("android.intent.action.GET_CONTENT");
                activity.pickMediaLauncher.launch(Intent.createChooser(intent, "Select Video"), null);
            } catch (Exception e) {
                // A launch that fails, such as when no app can handle the Intent, is only printed.
                e.printStackTrace();
            }
        } else {
            try {
                Intent intent = new Intent("android.media.action.VIDEO_CAPTURE");
                // The duration limit is given in seconds, so recordings are capped at 30 seconds
                // by camera apps that honor it.
                intent.putExtra("android.intent.extra.durationLimit", 30);
                activity.pickMediaLauncher.launch(intent, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
