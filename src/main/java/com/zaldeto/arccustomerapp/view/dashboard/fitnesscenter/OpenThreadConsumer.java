/*
 * Opens a private one-to-one chat with the given User, reusing the first matching existing thread
 * and creating a new one only when none matches; a chat screen is started only when showUi is
 * false.
 */
package com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter;

import io.reactivex.functions.Consumer;
import sdk.chat.core.dao.User;
import sdk.chat.core.interfaces.ThreadType;
import sdk.chat.core.session.ChatSDK;
import sdk.guru.common.RX;

public final class OpenThreadConsumer implements Consumer {
   public OpenThreadConsumer(TrainerProfileActivity activity, boolean showUi) {
      this.activity = activity;
      this.showUi = showUi;
   }

   @Override
   public final void accept(Object value) {
      User user = (User) value;
      // Reuse an existing one-to-one thread with this user if there is one
      for (sdk.chat.core.dao.Thread thread : ChatSDK.thread().getThreads(ThreadType.Private1to1, false)) {
         // A thread qualifies only if it has exactly two users, holds both the current user and
         // this user, and is not deleted; the first match ends the method.
         if (thread.getUsers().size() != 2 || !thread.containsUser(ChatSDK.currentUser())
               || !thread.containsUser(user) || thread.isDeleted()) {
            continue;
         }
         thread.getUnreadMessagesCount();
         sdk.chat.core.dao.Thread storedThread = ChatSDK.db().fetchThreadWithID(thread.getId());
         if (!this.showUi) {
            // The copy fetched from the database by local id is preferred, with the in-memory
            // thread as fallback when the fetch returns null.
            sdk.chat.core.dao.Thread target = storedThread != null ? storedThread : thread;
            ChatSDK.ui().startChatActivityForID(this.activity, target.getEntityID());
         }
         return;
      }
      if (!this.showUi) {
         // observeOn moves the callbacks to the main thread, doFinally dismisses progress on
         // success or error, and ChatOpenConsumer receives showUi, which is false here, so it
         // opens the new thread's chat.
         ChatSDK.thread().createThread("", user, ChatSDK.currentUser()).observeOn(RX.main()).doFinally(new HideProgressAction(this.activity))
               .subscribe(new ChatOpenConsumer(this.activity, this.showUi), new ChatStartErrorHandler(this.activity, this.showUi));
      }
   }

   public final TrainerProfileActivity activity;
   public final boolean showUi;
}
