/*
 * RxJava success callback that receives a chat thread and dismisses the activity's progress
 * dialog; when countOnly is false it opens the chat screen for that thread's entity ID, and when
 * countOnly is true no screen is opened.
 */
package com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter;

import com.zaldeto.arccustomerapp.utils.AppUtils;

import io.reactivex.functions.Consumer;
import sdk.chat.core.session.ChatSDK;

public final class ChatOpenConsumer implements Consumer {
   public ChatOpenConsumer(TrainerProfileActivity activity, boolean countOnly) {
      this.activity = activity;
      this.countOnly = countOnly;
   }

   @Override
   public final void accept(Object value) {
      sdk.chat.core.dao.Thread thread = (sdk.chat.core.dao.Thread) value;
      AppUtils.dismissProgress(this.activity);
      if (this.countOnly) {
         thread.getUnreadMessagesCount();
      } else {
         ChatSDK.ui().startChatActivityForID(this.activity, thread.getEntityID());
      }
   }

   public final TrainerProfileActivity activity;
   public final boolean countOnly;
}
