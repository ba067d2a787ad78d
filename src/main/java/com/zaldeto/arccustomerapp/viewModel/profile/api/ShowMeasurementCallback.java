/*
 * Handles the show-measurement graph reply. A "success" status posts the payload as a
 * ShowMeasurementGraphDO event, and another status posts the whole response. Exceptions and
 * network failures post an API error. Unlike the report and profile callbacks, every error is
 * tagged with the held repository's screenName rather than the static context. That tag is null
 * when the repository was built with the one-argument constructor.
 */
package com.zaldeto.arccustomerapp.viewModel.profile.api;

import com.zaldeto.arccustomerapp.model.profile.ShowMeasurementGraphDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShowMeasurementCallback implements Callback<BaseResponseDO> {


    public final ProfileRepository repository;

    public ShowMeasurementCallback(ProfileRepository profileRepository) {
        this.repository=profileRepository;
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        AppUtils.postApiError(t.getLocalizedMessage(), repository.screenName);
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try{
            // Reading body() here means a null body throws before the status test and is reported
            // by the catch.
            AppLog.logDebug("Data form details "+response.body().toString());
            if (response.body().getStatus().equals("success")){
                AppUtils.postObjectEvent(ShowMeasurementGraphDO.class,response.body().getData());
            }else {
                AppUtils.postBaseResponseEvent(response.body(),repository.screenName);
            }
        }catch (Exception e){
            AppUtils.postApiError(e.getLocalizedMessage(), repository.screenName);
        }
    }
}
