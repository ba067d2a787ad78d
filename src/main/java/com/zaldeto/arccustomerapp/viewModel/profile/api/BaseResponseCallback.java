/*
 * Handles profile requests whose result is the whole BaseResponseDO. On "success" it posts the
 * body itself as a BaseResponseDO event. Other statuses go through postBaseResponseEvent, tagged
 * with the class name of the static ProfileRepository.context. Transport errors and exceptions go
 * to the API-error helpers.
 */
package com.zaldeto.arccustomerapp.viewModel.profile.api;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaseResponseCallback implements Callback<BaseResponseDO> {
    public BaseResponseCallback(ProfileRepository homeRepository) {
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        // ProfileRepository.context must already be set, because its class name tags the error.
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
            // Exceptions such as a null body post only the message, without the context tag.
            AppUtils.postApiErrorMessage(e.getLocalizedMessage());
        }
    }
}
