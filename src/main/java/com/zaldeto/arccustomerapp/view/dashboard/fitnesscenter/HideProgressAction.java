/*
 * Finally action for a chat request: it logs a line at error level and dismisses the activity's
 * progress dialog, and as a doFinally hook it runs after success, error or disposal.
 */
package com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter;

import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import io.reactivex.functions.Action;

public final class HideProgressAction implements Action {
   public HideProgressAction(TrainerProfileActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      AppLog.logError("in function thread do finally ");
      AppUtils.dismissProgress(this.activity);
   }

   public final TrainerProfileActivity activity;
}
