/*
 * Turns the reply to a send-friend-request call into events: the data as FriendRequestDO on a
 * "success" status, the full response as an error event otherwise, and an API error on transport
 * failure or any exception.
 */
package com.zaldeto.arccustomerapp.viewModel.community.bo;

import com.zaldeto.arccustomerapp.model.community.FriendRequestDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendFriendRequestCallback implements Callback<BaseResponseDO> {

    public SendFriendRequestCallback(CommunityApi owner) {
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        AppUtils.postApiError(t.getLocalizedMessage(), CommunityApi.appContext.getClass().getName());
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // A null body, as for a non-2xx reply, throws here into the catch.
            AppLog.logError("Data SendRequest "+response.body().toString());
            if (response.body().getStatus().equals("success")){
                // This posts the same FriendRequestDO event type as the request list callbacks, so
                // a subscriber cannot tell by type which call answered.
                AppUtils.postObjectEvent(FriendRequestDO.class, response.body().getData());
            }else {
                AppUtils.postBaseResponseEvent(response.body(), CommunityApi.appContext.getClass().getName());
            }
        }catch (Exception e){
            AppUtils.postApiError(e.getLocalizedMessage(), CommunityApi.appContext.getClass().getName());
        }
    }
}
