/*
 * Relays the result of a community request whose reply is a plain BaseResponseDO. When the body's
 * status is "success", the whole body goes to AppUtils.postObjectEvent under BaseResponseDO.class.
 * Any other status goes to postBaseResponseEvent. An exception or a transport failure posts an API
 * error and closes the progress indicator. Every error is tagged with the class name of the shared
 * static CommunityApi.appContext.
 */
package com.zaldeto.arccustomerapp.viewModel.community.bo;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommunityBaseCallback implements Callback<BaseResponseDO> {

    public CommunityBaseCallback(CommunityApi api) {
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try{
            AppLog.logError(response.body().toString());
            // The equals check is case-sensitive, so a status of "Success" takes the else branch.
            // A null body or null status throws here, and the catch below handles it.
            if (response.body().getStatus().equals("success")) {
                AppUtils.postObjectEvent(BaseResponseDO.class, response.body()
                );
            } else {
                AppUtils.postBaseResponseEvent(response.body(), CommunityApi.appContext.getClass().getName()) ;
            }
        }
        catch (Exception e) {
            // The catch reports the exception's message to the same screen tag as a transport
            // failure, so the UI sees one kind of error for both.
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
        AppUtils.closeProgress();
    }
}
