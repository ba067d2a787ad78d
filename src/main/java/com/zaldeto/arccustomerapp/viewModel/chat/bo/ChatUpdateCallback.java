/*
 * Turns the chat update reply into a true or false call on the ChatBO listener. It sends true only
 * when the body's status is "success" and a listener is set. It sends false when the status is
 * anything else or the network call fails. Exceptions thrown while the body is read are reported
 * through AppUtils, using the static ChatBO context.
 */
package com.zaldeto.arccustomerapp.viewModel.chat.bo;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatUpdateCallback implements Callback<BaseResponseDO> {

    public final ChatBO chatBO;

    public ChatUpdateCallback(ChatBO chatBO) {
        this.chatBO = chatBO;
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        chatBO.listener.onChatUpdated(false);
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            AppLog.logError("Stats Response " + response.body().toString());
            // A null body makes the line above throw, which goes straight to the catch, so the
            // listener gets no call in that case.
            if (response.body().getStatus().equals("success")) {
                if (chatBO.listener != null) {
                    chatBO.listener.onChatUpdated(true);
                    // Returning here skips the false notification below, so a success produces
                    // exactly one listener call.
                    return;
                }
            }
            chatBO.listener.onChatUpdated(false);
        } catch (Exception exx) {
            AppUtils.postApiErrorWithClass(exx.getLocalizedMessage(), ChatBO.context.getClass().getName(), ChatBO.context, false);
        }
    }
}
