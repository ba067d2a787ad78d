/*
 * Sends a chat update for a given message id through a shared Retrofit service, and reports the
 * result to the listener as a boolean via ChatUpdateCallback. The context is kept in a static
 * field so the callback can reach it when it reports errors.
 */
package com.zaldeto.arccustomerapp.viewModel.chat.bo;

import android.content.Context;

import com.zaldeto.arccustomerapp.network.api.RetrofitClient;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.viewModel.chat.interfaces.ChatBOInterface;

public class ChatBO {
    public static ChatBOInterface chatService= RetrofitClient.getRetrofit().create(ChatBOInterface.class);
    public ChatUpdateListener listener;
    public static Context context;
    public interface ChatUpdateListener{
        void onChatUpdated(boolean status);
    }

    public ChatBO(Context c){
        context=c;
    }

    /**
     * Unlike the challenge and class requests, this one falls back to an empty user id when none
     * is saved.
     */
    public void updateChat(String mid){
        chatService.updateChatId(AppConstants.apiKey,
                        "application/x-www-form-urlencoded",
                        "",
                        "",
                        PrefsManager.getInstance().getString("USER_ID", ""),
                        mid)
                .enqueue(new ChatUpdateCallback(ChatBO.this));
    }
}
