/*
 * Handles a failed chat-open stream for the trainer profile. It logs the error message, shows an
 * error toast unless silent is set, and dismisses the progress indicator in either case.
 */
package com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter;

import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import io.reactivex.functions.Consumer;

public final class ChatOpenErrorHandler implements Consumer {
    public final TrainerProfileActivity trainerProfileActivity;
    public final boolean silent;

    public ChatOpenErrorHandler(TrainerProfileActivity trainerProfileActivity, boolean silent) {
        this.trainerProfileActivity = trainerProfileActivity;
        this.silent = silent;
    }

    @Override
    public final void accept(Object obj) {
        Throwable error = (Throwable) obj;
        StringBuilder sb = new StringBuilder();
        sb.append("in function thread failure ");
        sb.append(error.getLocalizedMessage());
        AppLog.logError(sb.toString());
        // The silent flag suppresses only the toast; the progress dismissal below runs regardless.
        if (!silent) {
            AppUtils.showErrorToast(trainerProfileActivity, "Failed to open chat");
        }
        AppUtils.dismissProgress(trainerProfileActivity);
    }
}
