/*
 * Handles the workout stats reply. On "success" it posts the data under the DetailedStatsDO event
 * key, shared with CategoryStatsCallback and DetailedStatsCallback, so subscribers keyed on that
 * type cannot tell the three apart. Transport failures, other statuses and exceptions go to the
 * context-tagged error helpers with true.
 */
package com.zaldeto.arccustomerapp.viewModel.profile.api;

import com.zaldeto.arccustomerapp.model.profile.DetailedStatsDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WorkoutStatsCallback implements Callback<BaseResponseDO> {
    public WorkoutStatsCallback(ProfileRepository profileRepository) {
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        // Passes the class name of the static ProfileRepository.context, the context and true. The
        // context must be set before the reply arrives.
        AppUtils.postApiErrorWithClass(t.getLocalizedMessage(),ProfileRepository.context.getClass().getName(), ProfileRepository.context, true);
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {

            // A null body throws here, ahead of the status check, and is reported by the catch.
            AppLog.logError("Workout Stats " + response.body().getData());
            if (response.body().getStatus().equals("success")) {
                AppUtils.postObjectEvent(DetailedStatsDO.class,response.body().getData());
            } else {
                AppUtils.postErrorFromResponse(response.body(), ProfileRepository.context.getClass().getName(), ProfileRepository.context, true);
            }
        } catch (Exception e) {
            // Exceptions are reported the same way as transport failures.
            AppUtils.postApiErrorWithClass(e.getLocalizedMessage(),ProfileRepository.context.getClass().getName(), ProfileRepository.context, true);
        }
    }
}
