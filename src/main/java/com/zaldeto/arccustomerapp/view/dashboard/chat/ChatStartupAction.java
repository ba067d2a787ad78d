/*
 * Runs after chat authentication succeeds. It pushes the stored user name and profile picture URL
 * to the chat profile, opens the SDK's main screen, and searches for the trainer user by name and
 * email, limited to one result. A found user goes to UserFoundConsumer, and errors go to
 * UserFailureLogger.
 */
package com.zaldeto.arccustomerapp.view.dashboard.chat;

import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.PrefsManager;

import io.reactivex.functions.Action;
import io.reactivex.internal.functions.Functions;
import sdk.chat.core.api.SimpleAPI;
import sdk.chat.core.session.ChatSDK;

public final class ChatStartupAction implements Action {
    public final ChatListActivity activity;

    public ChatStartupAction(ChatListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        AppLog.logError("in function");
        ChatSDK.core().currentUser().getEntityID();
        // Both preferences fall back to empty strings when they are unset.
        String firstName = PrefsManager.getInstance().getString("USER_NAME","");
        String encodedImage = PrefsManager.getInstance().getString("USER_DP_URL","");
        SimpleAPI.updateUser(
                firstName, encodedImage
        );
        ChatSDK.ui().startMainActivity(activity);
        ChatSDK.search().usersForIndexes("trainer.user@mail.example",1, new String[]{"name","email"})
                .subscribe(new UserFoundConsumer(activity), UserFailureLogger.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }
}
