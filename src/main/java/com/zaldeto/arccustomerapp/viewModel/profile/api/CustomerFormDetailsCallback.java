/*
 * Delivers the customer form details reply straight to the repository's ProfileListener instead of
 * posting an event. On a "success" status the payload is converted to CustomerFormDetailsDO and
 * passed to onCustomerFormDetails. A network failure, a non-success status or an exception instead
 * calls onError with the same API path string. An exception is also posted with the repository's
 * screenName.
 */
package com.zaldeto.arccustomerapp.viewModel.profile.api;

import com.zaldeto.arccustomerapp.model.profile.CustomerFormDetailsDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CustomerFormDetailsCallback implements Callback<BaseResponseDO> {

    public final ProfileRepository repository;

    public CustomerFormDetailsCallback(ProfileRepository profileRepository) {
        this.repository=profileRepository;
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        repository.listener.onError("bleedfit-customer-profile/");
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try{
            AppLog.logDebug("Data form details "+response.body().toString());
            if (response.body().getStatus().equals("success")){
                Gson parseData = new Gson();
                // getData is written to JSON and read back, which turns the payload, whatever
                // object type it was parsed as, into a CustomerFormDetailsDO.
                String data = parseData.toJson(response.body().getData());
                CustomerFormDetailsDO cfddo = parseData.fromJson(data,CustomerFormDetailsDO.class);
                repository.listener.onCustomerFormDetails(cfddo);
            }else {
                repository.listener.onError("bleedfit-customer-profile/");
            }
        }catch (Exception e){
            repository.listener.onError("bleedfit-customer-profile/");
            AppUtils.postApiError(e.getLocalizedMessage(), repository.screenName);
        }
    }
}
