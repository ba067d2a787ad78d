/*
 * Takes a user emitted by an Rx stream and looks for a private one-to-one thread holding exactly
 * that user and the current user; the first match is stored on the HomeFragment and its unread
 * count is shown. Unless silent, the matched chat is opened, or, when no match exists, a new
 * thread is created on the main thread, with the result handed to ChatThreadCreatedConsumer or
 * ChatThreadErrorConsumer and ChatFinallyAction run afterwards.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.functions.Consumer;
import sdk.chat.core.dao.User;
import sdk.chat.core.interfaces.ThreadType;
import sdk.chat.core.session.ChatSDK;
import sdk.guru.common.RX;

public final class ChatThreadConsumer implements Consumer {
  public final HomeFragment fragment;

  /**
   * When true, no chat screen opens and no thread is created, so a missing thread leaves the
   * fragment unchanged.
   */
  public final boolean silent;

  public ChatThreadConsumer(
    HomeFragment fragment,
    boolean silent) {
    this.fragment = fragment;
    this.silent = silent;
  }

  @Override
  public final void accept(Object value) {
    User user = (User) value;
    // Reuse an existing one-to-one thread between the current user and this user
    for (sdk.chat.core.dao.Thread thread : ChatSDK.thread().getThreads(ThreadType.Private1to1, false)) {
      if (thread.getUsers().size() != 2 || !thread.containsUser(ChatSDK.currentUser())
          || !thread.containsUser(user) || thread.isDeleted()) {
        continue;
      }
      fragment.chatThread = thread;
      fragment.showUnreadCount(thread);
      // The database copy is opened when it is found; otherwise the thread from the list is
      // opened.
      sdk.chat.core.dao.Thread storedThread = ChatSDK.db().fetchThreadWithID(thread.getId());
      if (!silent) {
        FragmentActivity activity = fragment.getActivity();
        sdk.chat.core.dao.Thread threadToOpen = storedThread != null ? storedThread : thread;
        ChatSDK.ui().startChatActivityForID(activity, threadToOpen.getEntityID());
      }
      return;
    }
    if (!silent) {
      ChatSDK.thread().createThread("", user, ChatSDK.currentUser()).observeOn(RX.main()).doFinally(new ChatFinallyAction(fragment))
          .subscribe(new ChatThreadCreatedConsumer(fragment, silent), new ChatThreadErrorConsumer(fragment, silent));
    }
  }
}
