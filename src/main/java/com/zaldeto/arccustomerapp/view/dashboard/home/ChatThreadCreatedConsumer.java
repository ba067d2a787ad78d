/*
 * Receives the chat thread created for the home screen, stores it on HomeFragment and closes the
 * progress dialog. Then it either shows the thread's unread count (silent) or opens the chat
 * screen for the thread's entity id.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home;

import com.zaldeto.arccustomerapp.utils.AppUtils;

import io.reactivex.functions.Consumer;
import sdk.chat.core.dao.Thread;
import sdk.chat.core.session.ChatSDK;

public final class ChatThreadCreatedConsumer
    implements Consumer
{
  public final HomeFragment fragment;

  public final boolean silent;

  @Override
  public final void accept(final Object value) {
    // Any emitted value that is not a Thread makes this cast throw ClassCastException.
    Thread thread = (Thread) value;
    fragment.chatThread = thread;
    AppUtils.dismissProgress(fragment.getActivity());
    if(silent) {
      fragment.showUnreadCount(thread);
    } else
    {
      ChatSDK.ui().startChatActivityForID(fragment.getActivity(), 
        thread.getEntityID());
    }

  }

  public ChatThreadCreatedConsumer(HomeFragment fragment, boolean silent) {
    this.fragment = fragment;
    this.silent = silent;
  }
}
