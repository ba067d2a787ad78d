/*
 * Handles profile requests that only need the generic reply, in the same way as
 * BaseResponseCallback. On "success" it posts the body itself as a BaseResponseDO event. Other
 * statuses go to postBaseResponseEvent, tagged with the class name of ProfileRepository.context.
 * Transport errors and exceptions post error messages.
 */
package com.zaldeto.arccustomerapp.viewModel.profile.api;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GenericResponseCallback implements Callback<BaseResponseDO> {

    public GenericResponseCallback(ProfileRepository profileRepository) {    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        // The static ProfileRepository.context must be non-null here, or the failure handler
        // throws.
        AppUtils.postApiError(t.getLocalizedMessage(), ProfileRepository.context.getClass().getName());
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            if (response.body().getStatus().equals("success")) {
                AppUtils.postObjectEvent(BaseResponseDO.class, response.body());
            } else {
                AppUtils.postBaseResponseEvent(response.body(), ProfileRepository.context.getClass().getName());
            }
        } catch (Exception e) {
            // A null body or null status arrives here and posts only the message, without the
            // context tag.
            AppUtils.postApiErrorMessage(e.getLocalizedMessage());
        }
    }
}
