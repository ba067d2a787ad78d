/*
 * Handles the medical-history reply. On "success" it posts the untyped data under the
 * MedicalHistoryDO event key. Other statuses post the whole body through postBaseResponseEvent,
 * tagged with the class name of the static ProfileRepository.context. Transport failures post that
 * class name with the message, and exceptions post the message only.
 */
package com.zaldeto.arccustomerapp.viewModel.profile.api;

import com.zaldeto.arccustomerapp.model.profile.MedicalHistoryDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MedicalHistoryCallback implements Callback<BaseResponseDO> {
    public MedicalHistoryCallback(ProfileRepository homeRepository) {
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        // ProfileRepository.context must be set before a failure arrives, because its class name
        // tags the error.
        AppUtils.postApiError(t.getLocalizedMessage(), ProfileRepository.context.getClass().getName());
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            if (response.body().getStatus().equals("success")) {
                AppUtils.postObjectEvent(MedicalHistoryDO.class,response.body().getData());
            } else {
                AppUtils.postBaseResponseEvent(response.body(), ProfileRepository.context.getClass().getName());
            }
        } catch (Exception e) {
            // A null body throws at the status check and ends here.
            AppUtils.postApiErrorMessage(e.getLocalizedMessage());
        }
    }
}
