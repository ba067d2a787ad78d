/*
 * Shared stateless RxJava error callback for a push request: it ignores the error and only logs a
 * debug line.
 */
package com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter;

import com.zaldeto.arccustomerapp.utils.AppLog;

import io.reactivex.functions.Consumer;

public final class PushErrorConsumer implements Consumer {
   public static final PushErrorConsumer INSTANCE = new PushErrorConsumer();

   @Override
   public final void accept(Object error) {
      AppLog.logDebug("User failed to push");
   }
}
