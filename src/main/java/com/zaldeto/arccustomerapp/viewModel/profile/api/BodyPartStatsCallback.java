/*
 * Handles the body-part stats reply. On "success" it posts the untyped data under the
 * BodyPartStatsDO event key. Transport failures and exceptions go to postApiErrorWithClass, and
 * other statuses go to postErrorFromResponse. Each error path passes the class name of the static
 * ProfileRepository.context, the context itself and true.
 */
package com.zaldeto.arccustomerapp.viewModel.profile.api;

import com.zaldeto.arccustomerapp.model.profile.BodyPartStatsDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BodyPartStatsCallback implements Callback<BaseResponseDO> {
    public BodyPartStatsCallback(ProfileRepository profileRepository) {
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        // Needs ProfileRepository.context set. If it is null, getClass throws inside the failure
        // handler itself.
        AppUtils.postApiErrorWithClass(t.getLocalizedMessage(),ProfileRepository.context.getClass().getName(), ProfileRepository.context, true);
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {

            if (response.body().getStatus().equals("success")) {
                AppUtils.postObjectEvent(BodyPartStatsDO.class,response.body().getData());
            } else {
                // Hands the whole body over, so the helper can read the server's own error
                // content.
                AppUtils.postErrorFromResponse(response.body(), ProfileRepository.context.getClass().getName(), ProfileRepository.context, true);
            }
        } catch (Exception e) {
            AppUtils.postApiErrorWithClass(e.getLocalizedMessage(),ProfileRepository.context.getClass().getName(), ProfileRepository.context, true);
        }
    }
}
