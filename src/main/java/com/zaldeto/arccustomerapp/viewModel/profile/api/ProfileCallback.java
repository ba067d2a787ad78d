/*
 * Handles the reply for ProfileRepository.loadProfile. The payload is logged first; then a
 * "success" status posts it as a CustomerProfileDO event, and any other status is passed to
 * AppUtils.postErrorFromResponse. Exceptions in that path and network failures are posted as API
 * errors tagged with the class name of the static ProfileRepository.context.
 */
package com.zaldeto.arccustomerapp.viewModel.profile.api;

import com.zaldeto.arccustomerapp.model.profile.CustomerProfileDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileCallback implements Callback<BaseResponseDO> {
    public ProfileCallback(ProfileRepository profileRepository) {
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        AppUtils.postApiErrorWithClass(t.getLocalizedMessage(),ProfileRepository.context.getClass().getName(),ProfileRepository.context,true);

    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try{
            // The log call reads body() first, so a null body from a non-2xx reply throws here and
            // goes straight to the catch.
            AppLog.logError("Profile "+response.body().getData());
            if (response.body().getStatus().equals("success")){
                AppUtils.postObjectEvent(CustomerProfileDO.class,response.body().getData());
            }else {
                AppUtils.postErrorFromResponse(response.body(),ProfileRepository.context.getClass().getName(),ProfileRepository.context,true);

            }
        }catch (Exception e){
            AppUtils.postApiErrorWithClass(e.getLocalizedMessage(),ProfileRepository.context.getClass().getName(),ProfileRepository.context,true);

        }
    }
}
