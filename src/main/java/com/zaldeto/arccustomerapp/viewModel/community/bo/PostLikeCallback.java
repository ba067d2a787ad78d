/*
 * Handles the reply to a post-like request. On a "success" status it posts
 * response.body().getData() under PostLikeDO.class, passing the raw data payload without
 * converting it to a PostLikeDO. On any other status it posts the whole body as a base-response
 * event. An exception in onResponse is logged and closes the progress indicator without posting an
 * error event. onFailure only logs and prints the stack trace.
 */
package com.zaldeto.arccustomerapp.viewModel.community.bo;

import com.zaldeto.arccustomerapp.model.community.PostLikeDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostLikeCallback implements Callback<BaseResponseDO> {

    public PostLikeCallback(CommunityApi api) {
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try{
            AppLog.logError(response.body().toString());
            if (response.body().getStatus().equals("success")) {
                // The event is keyed by PostLikeDO.class, but its payload is whatever object
                // getData() returns.
                AppUtils.postObjectEvent(PostLikeDO.class, response.body().getData()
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
