/*
 * Receives a failed chat logout, logs the error, shows a toast and still runs
 * SettingsAdapter.logout.
 */
package com.zaldeto.arccustomerapp.view.dashboard.settings;

import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import io.reactivex.functions.Consumer;

public final class LogoutErrorConsumer implements Consumer {
   public final LogoutConfirmListener listener;

   public LogoutErrorConsumer(LogoutConfirmListener listener) {
      this.listener = listener;
   }

   @Override
   public final void accept(Object error) {
      // The raw Consumer type passes in an Object, so the value is cast to Throwable.
      Throwable throwable = (Throwable) error;
      AppLog.logError(throwable.getLocalizedMessage());
      AppUtils.showErrorToast(listener.host.adapter.context, "Failed to log out");
      SettingsAdapter.logout(listener.host.adapter);
   }
}
