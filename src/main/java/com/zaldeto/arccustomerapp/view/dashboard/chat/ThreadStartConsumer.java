/*
 * Receives the chat thread created for the trainer and opens the SDK chat screen for it by entity
 * id, starting from the given activity. The untyped accept casts its value to the SDK's Thread
 * type.
 */
package com.zaldeto.arccustomerapp.view.dashboard.chat;

import com.zaldeto.arccustomerapp.utils.AppLog;

import io.reactivex.functions.Consumer;
import sdk.chat.core.session.ChatSDK;

public final class ThreadStartConsumer implements Consumer {
    public final ChatListActivity activity;

    public ThreadStartConsumer(ChatListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        this.accept((sdk.chat.core.dao.Thread) value);
    }

    public final void accept(sdk.chat.core.dao.Thread thread) {
        AppLog.logError("in function thread is ok ");
        ChatSDK.ui().startChatActivityForID(this.activity, thread.getEntityID());
    }
}
