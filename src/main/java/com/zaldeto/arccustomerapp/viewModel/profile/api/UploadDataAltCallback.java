/*
 * Publishes the result of a data upload as app events. The error tags come from the repository's
 * screenName field, not from the static context. Success posts the body as a BaseResponseDO event.
 * A non-success body goes to postBaseResponseEvent, and failures or exceptions go to postApiError.
 */
package com.zaldeto.arccustomerapp.viewModel.profile.api;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadDataAltCallback implements Callback<BaseResponseDO> {

    public final ProfileRepository viewModel;

    public UploadDataAltCallback(ProfileRepository viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        AppUtils.postApiError(t.getLocalizedMessage(), this.viewModel.screenName);
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // Logs the Response wrapper, so a null body, as for non-2xx replies, first throws at
            // the status check and is handled by the catch.
            AppLog.logDebug("Data of upload" + response.toString());
            if (response.body().getStatus().equals("success")) {
                AppUtils.postObjectEvent(BaseResponseDO.class,response.body());
            } else {
                AppUtils.postBaseResponseEvent(response.body(), this.viewModel.screenName);
            }
        } catch (Exception e) {
            AppUtils.postApiError(e.getLocalizedMessage(), this.viewModel.screenName);
        }
    }

}
