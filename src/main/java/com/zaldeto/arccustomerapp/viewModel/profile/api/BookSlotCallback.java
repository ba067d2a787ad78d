/*
 * Sends the outcome of a slot booking request to app-wide events. It does not keep the repository;
 * it reads the static ProfileRepository.context for every error tag. Success posts the body as a
 * BaseResponseDO event. A non-success status posts the server's error, and network failures or
 * exceptions post an API error with the throwable's message.
 */
package com.zaldeto.arccustomerapp.viewModel.profile.api;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookSlotCallback implements Callback<BaseResponseDO> {

    public BookSlotCallback(ProfileRepository profileRepository) {

    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        AppUtils.postApiErrorWithClass(t.getLocalizedMessage(), ProfileRepository.context.getClass().getName(), ProfileRepository.context, true);
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // When the body is null, as Retrofit gives for non-2xx replies, this line throws and
            // the catch handles it.
            AppLog.logError("Book Slot " + response.body().toString());
            if (response.body().getStatus().equals("success")) {
                AppUtils.postObjectEvent(BaseResponseDO.class,response.body());
            } else {
                AppUtils.postErrorFromResponse(response.body(), ProfileRepository.context.getClass().getName(), ProfileRepository.context, true);
            }
        } catch (Exception e) {
            AppUtils.postApiErrorWithClass(e.getLocalizedMessage(), ProfileRepository.context.getClass().getName(), ProfileRepository.context, true);
        }
    }

}
