/*
 * Handles a failed chat-start stream for the trainer profile by logging the error message.
 */
package com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter;

import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import io.reactivex.functions.Consumer;

public final class ChatStartErrorHandler implements Consumer {
    public final TrainerProfileActivity trainerProfileActivity;
    public final boolean silent;

    public ChatStartErrorHandler(TrainerProfileActivity trainerProfileActivity, boolean silent) {
        this.trainerProfileActivity = trainerProfileActivity;
        this.silent = silent;
    }

    @Override
    public final void accept(Object obj) {
        Throwable error = (Throwable) obj;
        StringBuilder sb = new StringBuilder();
        // No separator precedes the appended message, so it runs straight on after createThread.
        sb.append("in function thread failure createThread");
        sb.append(error.getLocalizedMessage());
        AppLog.logError(sb.toString());
        // When silent is set, both the progress dismissal and the toast are skipped and only the
        // log line remains.
        if (!silent) {
            AppUtils.dismissProgress(trainerProfileActivity);
            AppUtils.showErrorToast(trainerProfileActivity, "Failed to start chat");
        }
    }
}
