/*
 * Acts as an Rx completion step for the trainer profile's chat. It syncs the current chat user's
 * entity ID through ChatBO, copies the stored name, picture URL and user ID onto the chat user,
 * pushes that user, and then tries to open the trainer's chat. With silent set, it opens the chat
 * with false, or falls back to the chat main screen when no trainer user ID is known. Without
 * silent, it opens the chat with true, or does nothing when the ID is missing.
 */
package com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter;

import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.viewModel.chat.bo.ChatBO;

import io.reactivex.functions.Action;
import sdk.chat.core.api.SimpleAPI;
import sdk.chat.core.dao.User;
import sdk.chat.core.session.ChatSDK;

public final class ChatUserSetupAction implements Action {
    public final TrainerProfileActivity trainerProfileActivity;
    public final boolean silent;

    public ChatUserSetupAction(TrainerProfileActivity trainerProfileActivity, boolean silent) {
        this.trainerProfileActivity = trainerProfileActivity;
        this.silent = silent;
    }

    @Override
    public final void run() {
        String entityID = ChatSDK.core().currentUser().getEntityID();
        ChatBO chatBO = new ChatBO(trainerProfileActivity);
        // The listener is assigned before updateChat is called, so the activity is the listener
        // for that call.
        chatBO.listener = trainerProfileActivity;
        chatBO.updateChat(entityID);
        User user = ChatSDK.core().currentUser();
        PrefsManager prefs = PrefsManager.getInstance();
        // Missing preferences fall back to empty strings, so the chat user gets an empty name or
        // avatar rather than null.
        user.setName(prefs.getString("USER_NAME", ""));
        user.setAvatarURL(PrefsManager.getInstance().getString("USER_DP_URL", ""));
        user.setMetaValue("YDLCI", PrefsManager.getInstance().getString("USER_ID", ""));
        SimpleAPI.updateUser(PrefsManager.getInstance().getString("USER_NAME", ""),
                PrefsManager.getInstance().getString("USER_DP_URL", ""));
        // The push result goes to shared singleton callbacks, and the code below carries on
        // without waiting for it.
        ChatSDK.core().pushUser().subscribe(PushSuccessAction.INSTANCE, PushErrorConsumer.INSTANCE);
        if (silent) {
            String chatUserId = trainerProfileActivity.trainerUserId;
            // A null or empty trainerUserId counts as unknown in both branches.
            if (chatUserId != null && !chatUserId.equals("")) {
                trainerProfileActivity.openChatUser(trainerProfileActivity.trainerUserId, false);
            } else {
                AppUtils.dismissProgress(trainerProfileActivity);
                ChatSDK.ui().startMainActivity(trainerProfileActivity);
            }
        } else {
            String chatUserId = trainerProfileActivity.trainerUserId;
            if (chatUserId != null && !chatUserId.equals("")) {
                trainerProfileActivity.openChatUser(trainerProfileActivity.trainerUserId, true);
            }
        }
    }
}
