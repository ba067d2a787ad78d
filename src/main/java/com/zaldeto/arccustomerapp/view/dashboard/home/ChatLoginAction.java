/*
 * RxJava Action run after the chat SDK signs in. It registers the fragment as listener of a ChatBO
 * update for the current chat user's entity ID. It then copies name, avatar and user ID from
 * preferences onto the chat user. It pushes the user to the chat backend with shared callbacks
 * that only log. Finally it opens a chat through the fragment's chatId or starts the chat SDK's
 * main screen.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home;

import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.viewModel.chat.bo.ChatBO;

import java.util.Objects;

import io.reactivex.functions.Action;
import sdk.chat.core.api.SimpleAPI;
import sdk.chat.core.dao.User;
import sdk.chat.core.session.ChatSDK;

public final class ChatLoginAction implements Action {
    public final HomeFragment homeFragment;
    /**
     * Chooses the branch after sign-in; it is passed inverted as the second argument of
     * loadChatUser.
     */
    public final boolean finishOnSuccess;

    @Override
    public final void run() {
        HomeFragment fragment = homeFragment;
        Objects.requireNonNull(fragment);
        // The chat SDK must have a current user here, or getEntityID throws NullPointerException.
        String id = ChatSDK.core().currentUser().getEntityID();
        ChatBO chatBO = new ChatBO(fragment.getActivity());
        // ChatBO reports back to the fragment through this field, so it is set before updateChat
        // starts.
        chatBO.listener = fragment;
        chatBO.updateChat(id);

        User user = ChatSDK.core().currentUser();
        // The same preference values go onto the local user object and again through
        // SimpleAPI.updateUser; a missing preference becomes an empty string.
        user.setName(PrefsManager.getInstance().getString("USER_NAME", ""));
        user.setAvatarURL(PrefsManager.getInstance().getString("USER_DP_URL", ""));
        user.setMetaValue("YDLCI", PrefsManager.getInstance().getString("USER_ID", ""));
        SimpleAPI.updateUser(PrefsManager.getInstance().getString("USER_NAME", ""),
                PrefsManager.getInstance().getString("USER_DP_URL", ""));

        // The push result is only logged; shared singleton callbacks are enough because they hold
        // no state.
        ChatSDK.core().pushUser().subscribe(PushSuccessAction.instance, PushFailureConsumer.instance);

        // A non-empty chatId (the trainer's chat user) always goes to loadChatUser, with the inverse of
        // finishOnSuccess. Without a chatId, only the finishOnSuccess path dismisses progress and
        // opens the chat main screen.
        if (finishOnSuccess) {
            if (fragment.chatId != null && !fragment.chatId.equals("")) {
                fragment.loadChatUser(fragment.chatId, false);
            } else {
                AppUtils.dismissProgress(fragment.getActivity());
                ChatSDK.ui().startMainActivity(fragment.getContext());
            }
        } else {
            if (fragment.chatId != null && !fragment.chatId.equals("")) {
                fragment.loadChatUser(fragment.chatId, true);
            }
        }
    }

    public ChatLoginAction(HomeFragment fragment, boolean finishOnSuccess) {
        this.homeFragment = fragment;
        this.finishOnSuccess = finishOnSuccess;
    }
}
