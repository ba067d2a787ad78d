/*
 * For each user returned by the trainer search, creates a chat thread between that user and the
 * current user, and adds the user as a contact. The two requests are subscribed independently, so
 * neither waits for the other. Thread results are observed on the main thread because
 * ThreadStartConsumer starts an activity.
 */
package com.zaldeto.arccustomerapp.view.dashboard.chat;

import com.zaldeto.arccustomerapp.utils.AppLog;

import io.reactivex.functions.Consumer;
import sdk.chat.core.dao.User;
import sdk.chat.core.session.ChatSDK;
import sdk.chat.core.types.ConnectionType;
import sdk.guru.common.RX;

public final class UserFoundConsumer implements Consumer {
    public final ChatListActivity activity;

    public UserFoundConsumer(ChatListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object value) {
        this.accept((User) value);
    }

    public final void accept(User it) {
        AppLog.logError("user found");
        ChatSDK.thread().createThread("", it, ChatSDK.currentUser()).observeOn(RX.main()).doFinally(ThreadFinallyAction.INSTANCE)
                .subscribe(new ThreadStartConsumer(activity), ThreadFailureLogger.INSTANCE);
        // Contact addition runs alongside thread creation, and its outcome is only logged.
        ChatSDK.contact().addContact(it, ConnectionType.Contact)
                .subscribe(new ContactAddedAction(activity), ContactAddErrorLogger.INSTANCE);
    }
}
