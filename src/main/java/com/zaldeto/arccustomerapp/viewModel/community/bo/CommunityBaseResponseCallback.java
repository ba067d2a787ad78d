/*
 * Handles a community reply that carries only a BaseResponseDO, with the same flow as
 * CommunityBaseCallback. A "success" status posts the whole body as an object event, and any other
 * status posts it as a base-response event. A thrown exception or a network failure is logged,
 * posted as an API error for the screen named by CommunityApi.appContext, and ends the progress
 * indicator.
 */
package com.zaldeto.arccustomerapp.viewModel.community.bo;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommunityBaseResponseCallback implements Callback<BaseResponseDO> {

    public CommunityBaseResponseCallback(CommunityApi api) {
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try{
            AppLog.logError(response.body().toString());
            // The match is exact, so "SUCCESS" or a null status does not count as success; a null
            // status throws here and is handled by the catch.
            if (response.body().getStatus().equals("success")) {
                AppUtils.postObjectEvent(BaseResponseDO.class, response.body()
                );
            } else {
                AppUtils.postBaseResponseEvent(response.body(), CommunityApi.appContext.getClass().getName()) ;
            }
        }
        catch (Exception e) {
            AppLog.logError(CommunityApi.appContext + ": " + "Error  " + e.getLocalizedMessage());
            AppUtils.postApiError(e.getLocalizedMessage(), CommunityApi.appContext.getClass().getName());
            AppUtils.closeProgress();
        }
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        AppLog.logError(CommunityApi.appContext + ": " + "Failure " + t.getLocalizedMessage());
        AppUtils.postApiError(t.getLocalizedMessage(), CommunityApi.appContext.getClass().getName());
        t.printStackTrace();
        // The progress indicator is closed after the error is posted, so the screen is not left
        // waiting when the request never reached the server.
        AppUtils.closeProgress();
    }
}
