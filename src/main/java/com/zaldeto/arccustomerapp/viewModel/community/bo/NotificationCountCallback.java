/*
 * Turns the reply to the notification-count request into events: the data as
 * CommunityNotificationCountDO on a "success" status, the full response as an error event
 * otherwise, and an API error on transport failure or any exception.
 */
package com.zaldeto.arccustomerapp.viewModel.community.bo;

import com.zaldeto.arccustomerapp.model.community.CommunityNotificationCountDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationCountCallback implements Callback<BaseResponseDO> {

    public NotificationCountCallback(CommunityApi owner) {
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        AppUtils.postApiError(t.getLocalizedMessage(), CommunityApi.appContext.getClass().getName());
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // Nothing is logged first, so a null body from a non-2xx reply throws on this check
            // and is reported by the catch.
            if (response.body().getStatus().equals("success")){
                AppUtils.postObjectEvent(CommunityNotificationCountDO.class, response.body().getData());
            }else {
                AppUtils.postBaseResponseEvent(response.body(), CommunityApi.appContext.getClass().getName());
            }
        }catch (Exception e){
            AppUtils.postApiError(e.getLocalizedMessage(), CommunityApi.appContext.getClass().getName());
        }
    }
}
