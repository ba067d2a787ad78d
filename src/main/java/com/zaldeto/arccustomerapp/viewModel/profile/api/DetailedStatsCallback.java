/*
 * Handles the detailed stats reply. On "success" it posts the untyped data under the
 * DetailedStatsDO event key, which CategoryStatsCallback and WorkoutStatsCallback also use.
 * Transport failures and exceptions go to postApiErrorWithClass, and other statuses to
 * postErrorFromResponse. Each passes the class name of the static ProfileRepository.context, the
 * context and true.
 */
package com.zaldeto.arccustomerapp.viewModel.profile.api;

import com.zaldeto.arccustomerapp.model.profile.DetailedStatsDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DetailedStatsCallback implements Callback<BaseResponseDO> {
    
    public DetailedStatsCallback(ProfileRepository profileRepository) {
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        // Needs ProfileRepository.context set before the reply arrives, or this handler throws.
        AppUtils.postApiErrorWithClass(t.getLocalizedMessage(),ProfileRepository.context.getClass().getName(), ProfileRepository.context, true);
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {

            // A null body throws here, before the status check, and the catch reports it.
            AppLog.logError("Detailed Stats " + response.body().getData());
            if (response.body().getStatus().equals("success")) {
                AppUtils.postObjectEvent(DetailedStatsDO.class,response.body().getData());
            } else {
                AppUtils.postErrorFromResponse(response.body(), ProfileRepository.context.getClass().getName(), ProfileRepository.context, true);
            }
        } catch (Exception e) {
            // Exceptions use the same context-tagged helper as transport failures.
            AppUtils.postApiErrorWithClass(e.getLocalizedMessage(),ProfileRepository.context.getClass().getName(), ProfileRepository.context, true);
        }
    }
}
