/*
 * RxJava error callback for a chat request: it casts the emitted value to Throwable, dismisses the
 * activity's progress dialog, logs the error's localized message and shows an error toast only
 * when showToast is true, so a caller can fail quietly by passing false.
 */
package com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter;

import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import io.reactivex.functions.Consumer;

public final class ChatErrorConsumer implements Consumer {
   public ChatErrorConsumer(TrainerProfileActivity activity, boolean showToast) {
      this.activity = activity;
      this.showToast = showToast;
   }

   @Override
   public final void accept(Object value) {
      Throwable error = (Throwable) value;
      AppUtils.dismissProgress(this.activity);
      AppLog.logError("Chat sdk error: " + error.getLocalizedMessage());
      if (this.showToast) {
         AppUtils.showErrorToast(this.activity, "Failed to open your chat account");
      }
   }

   public final TrainerProfileActivity activity;
   public final boolean showToast;
}
