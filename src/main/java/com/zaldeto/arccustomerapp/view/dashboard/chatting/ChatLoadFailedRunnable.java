/*
 * Runs as a delayed check after the chat page starts loading. If the page has not yet reported
 * that it is ready, it shows a failure dialog whose OK button leads back out of the screen.
 */
package com.zaldeto.arccustomerapp.view.dashboard.chatting;

import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;

import com.zaldeto.arccustomerapp.R;

final class ChatLoadFailedRunnable implements Runnable {

    private final SpecialWebViewActivity activity;

    ChatLoadFailedRunnable(SpecialWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Skipped when the chat became ready in time or the activity is already closing, so no
        // dialog appears over a screen that is going away.
        if (!activity.chatReady && !activity.isFinishing()) {
            AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
            alertDialog.setTitle("CHAT LOAD FAILED");
            alertDialog.setMessage("Chat Functionality cannot be loaded due to some technical glitch. Please try after sometime.");
            alertDialog.setIcon(R.mipmap.ic_launcher_round);
            alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "OK", new DismissClickListener(activity));
            alertDialog.show();
        }
    }
}
