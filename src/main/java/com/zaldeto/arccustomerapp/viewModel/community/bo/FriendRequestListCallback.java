/*
 * Turns the reply to a friend-request list call into events: the data as FriendRequestDO when the
 * status is "success", the full response as an error event otherwise, and an API error on
 * transport failure or any exception.
 */
package com.zaldeto.arccustomerapp.viewModel.community.bo;

import com.zaldeto.arccustomerapp.model.community.FriendRequestDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FriendRequestListCallback implements Callback<BaseResponseDO> {

    public FriendRequestListCallback(CommunityApi owner) {
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        // This also runs for a cancelled call, so cancellation is reported as an API error too.
        AppUtils.postApiError(t.getLocalizedMessage(), CommunityApi.appContext.getClass().getName());
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            AppLog.logError(response.body().toString());
            // A null body or a null status throws and ends in the catch.
            if (response.body().getStatus().equals("success")){
                AppUtils.postObjectEvent(FriendRequestDO.class, response.body().getData());
            }else {
                AppUtils.postBaseResponseEvent(response.body(), CommunityApi.appContext.getClass().getName());
            }
        }catch (Exception e){
            AppUtils.postApiError(e.getLocalizedMessage(), CommunityApi.appContext.getClass().getName());
        }
    }
}
