/*
 * Handles the category-wise stats reply. On "success" it posts the data under the DetailedStatsDO
 * event key, the same key DetailedStatsCallback and WorkoutStatsCallback post under. A subscriber
 * keyed on that type receives all three alike. Failures, other statuses and exceptions use the
 * context-tagged error helpers with the flag true.
 */
package com.zaldeto.arccustomerapp.viewModel.profile.api;

import com.zaldeto.arccustomerapp.model.profile.DetailedStatsDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryStatsCallback implements Callback<BaseResponseDO> {
    public CategoryStatsCallback(ProfileRepository profileRepository) {
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        AppUtils.postApiErrorWithClass(t.getLocalizedMessage(),ProfileRepository.context.getClass().getName(), ProfileRepository.context, true);
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {

            // Reading the data of a null body throws here, before the status check, and the catch
            // handles it.
            AppLog.logError("CategoryWise Stats " + response.body().getData());
            if (response.body().getStatus().equals("success")) {
                AppUtils.postObjectEvent(DetailedStatsDO.class,response.body().getData());
            } else {
                // Passes the body, the class name of ProfileRepository.context, the context and
                // true, the same arguments as the failure paths.
                AppUtils.postErrorFromResponse(response.body(), ProfileRepository.context.getClass().getName(), ProfileRepository.context, true);
            }
        } catch (Exception e) {
            AppUtils.postApiErrorWithClass(e.getLocalizedMessage(),ProfileRepository.context.getClass().getName(), ProfileRepository.context, true);
        }
    }
}
