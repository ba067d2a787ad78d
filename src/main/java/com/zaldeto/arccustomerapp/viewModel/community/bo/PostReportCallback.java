/*
 * Handles the reply to a post-report request. A "success" status posts the untyped getData()
 * payload under PostReportDO.class, and any other status posts the body as a base-response event.
 * A thrown exception is logged and closes the progress indicator. A transport failure in onFailure
 * is logged and its stack trace printed, with no event posted and no progress change.
 */
package com.zaldeto.arccustomerapp.viewModel.community.bo;

import com.zaldeto.arccustomerapp.model.community.PostReportDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostReportCallback implements Callback<BaseResponseDO> {

    public PostReportCallback(CommunityApi api) {
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try{
            AppLog.logError(response.body().toString());
            if (response.body().getStatus().equals("success")) {
                // getData() is passed as is, so subscribers receive the object the JSON converter
                // built for the data field, not a PostReportDO instance.
                AppUtils.postObjectEvent(PostReportDO.class, response.body().getData()
                );
            } else {
                AppUtils.postBaseResponseEvent(response.body(), CommunityApi.appContext.getClass().getName()) ;
            }
        }
        catch (Exception e) {
            AppLog.logError(CommunityApi.appContext + ": " + "Error  " + e.getLocalizedMessage());
            AppUtils.closeProgress();
        }
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        AppLog.logError(CommunityApi.appContext + ": " + "Failure " + t.getLocalizedMessage());
        t.printStackTrace();
    }
}
