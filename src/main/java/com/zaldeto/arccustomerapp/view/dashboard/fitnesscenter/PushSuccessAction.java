/*
 * Shared stateless RxJava completion action for a push request that only logs a debug line on
 * success.
 */
package com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter;

import com.zaldeto.arccustomerapp.utils.AppLog;

import io.reactivex.functions.Action;

public final class PushSuccessAction implements Action {
   public static final PushSuccessAction INSTANCE = new PushSuccessAction();

   @Override
   public final void run() {
      AppLog.logDebug("User pushed");
   }
}
