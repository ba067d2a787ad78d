/*
 * Turns the reply to the home feed request into events: the data as CommunityPostListDO on a
 * "success" status, the full response as an error event otherwise, and an API error on transport
 * failure or any exception. It posts the same event type as CommunityPostListCallback, so the two
 * replies cannot be told apart by type.
 */
package com.zaldeto.arccustomerapp.viewModel.community.bo;

import com.zaldeto.arccustomerapp.model.community.CommunityPostListDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomePostsCallback implements Callback<BaseResponseDO> {

    public HomePostsCallback(CommunityApi owner) {
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        AppUtils.postApiError(t.getLocalizedMessage(), CommunityApi.appContext.getClass().getName());
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // Because the body is logged first, a null body throws before any status check.
            AppLog.logError("Data Home "+response.body().toString());
            if (response.body().getStatus().equals("success")){
                AppUtils.postObjectEvent(CommunityPostListDO.class, response.body().getData());
            }else {
                AppUtils.postBaseResponseEvent(response.body(), CommunityApi.appContext.getClass().getName());
            }

        }catch (Exception e){
            AppUtils.postApiError(e.getLocalizedMessage(), CommunityApi.appContext.getClass().getName());
        }
    }
}
