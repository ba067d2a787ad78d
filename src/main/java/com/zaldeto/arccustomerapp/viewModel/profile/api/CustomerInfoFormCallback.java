/*
 * Reports the outcome of submitting the customer info form to the repository's ProfileListener. A
 * "success" status hands onFormSubmitted a BaseResponseDO rebuilt from the body. A network
 * failure, another status or an exception calls onError with the API path string. An exception is
 * also posted under the repository's screenName.
 */
package com.zaldeto.arccustomerapp.viewModel.profile.api;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomerInfoFormCallback implements Callback<BaseResponseDO> {

    public final ProfileRepository repository;

    public CustomerInfoFormCallback(ProfileRepository profileRepository) {
        this.repository=profileRepository;
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        repository.listener.onError("add-customer-info-form/");
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try{
            AppLog.logDebug("Data of upload"+response.body().toString());
            if (response.body().getStatus().equals("success")){
                Gson parseData = new Gson();
                // Writing the whole body to JSON and parsing it back gives the listener a new
                // BaseResponseDO built by Gson, not the instance Retrofit returned.
                String data = parseData.toJson(response.body());
                BaseResponseDO brdo = parseData.fromJson(data,BaseResponseDO.class);
                repository.listener.onFormSubmitted(brdo);
            }else {
                repository.listener.onError("add-customer-info-form/");
            }
        }catch (Exception e){
            repository.listener.onError("add-customer-info-form/");
            AppUtils.postApiError(e.getLocalizedMessage(), repository.screenName);
        }
    }
}
