/*
 * Turns the reply to a report-comment request into events: the data as ReportCommentDO on a
 * "success" status, the full response as an error event otherwise, and an API error on transport
 * failure (cancellation included) or on any exception.
 */
package com.zaldeto.arccustomerapp.viewModel.community.bo;

import com.zaldeto.arccustomerapp.model.community.ReportCommentDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportCommentCallback implements Callback<BaseResponseDO> {

    public ReportCommentCallback(CommunityApi owner) {
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        AppUtils.postApiError(t.getLocalizedMessage(), CommunityApi.appContext.getClass().getName());
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // A null body throws here and ends in the catch.
            AppLog.logError(response.body().toString());
            if (response.body().getStatus().equals("success")){
                // An exception thrown inside postObjectEvent is also caught below and becomes an
                // API error.
                AppUtils.postObjectEvent(ReportCommentDO.class, response.body().getData());
            }else {
                AppUtils.postBaseResponseEvent(response.body(), CommunityApi.appContext.getClass().getName());
            }
        }catch (Exception e){
            AppUtils.postApiError(e.getLocalizedMessage(), CommunityApi.appContext.getClass().getName());
        }
    }
}
