/*
 * Turns the reply to a post's comment list request into events: the data as PostCommentsListDO on
 * a "success" status, the full response as an error event otherwise, and an API error on transport
 * failure or any exception while reading the reply.
 */
package com.zaldeto.arccustomerapp.viewModel.community.bo;

import com.zaldeto.arccustomerapp.model.community.PostCommentsListDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostCommentsCallback implements Callback<BaseResponseDO> {

    public PostCommentsCallback(CommunityApi owner) {
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        AppUtils.postApiError(t.getLocalizedMessage(), CommunityApi.appContext.getClass().getName());
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            AppLog.logError(response.body().toString());
            // The status must equal "success" exactly; any other value, including a different
            // case, goes to the error branch.
            if (response.body().getStatus().equals("success")) {
                AppUtils.postObjectEvent(PostCommentsListDO.class, response.body().getData());
            } else {
                AppUtils.postBaseResponseEvent(response.body(), CommunityApi.appContext.getClass().getName());
            }
        } catch (Exception e) {
            AppUtils.postApiError(e.getLocalizedMessage(), CommunityApi.appContext.getClass().getName());
        }
    }
}
