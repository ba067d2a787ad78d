/*
 * Turns the Retrofit result of an add-address request into a call on the repository's listener. A
 * status of exactly "success" leads to onAddAddressDone; network failure, any other status and any
 * exception lead to onError with the label "ecommerce/add-address/".
 */
package com.zaldeto.arccustomerapp.viewModel.ecommerce.bo;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddAddressCallback implements Callback<BaseResponseDO> {
    public final EcommerceRepository repository;

    public AddAddressCallback(EcommerceRepository repository) { this.repository = repository; }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        this.repository.listener.onError("ecommerce/add-address/");
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        // A failed HTTP response has a null body, so the first body() call throws and the catch
        // reports an error; a null status is handled the same way.
        try {
            AppLog.logError("Add Address "+response.body().getData());
            if (response.body().getStatus().equals("success")) {
                Gson gson = new Gson();
                String json = gson.toJson(response.body());
                BaseResponseDO baseResponseDO = gson.fromJson(json, BaseResponseDO.class);
                this.repository.listener.onAddAddressDone(baseResponseDO);
            } else {
                this.repository.listener.onError("ecommerce/add-address/");
            }
        } catch (Exception e) {
            this.repository.listener.onError("ecommerce/add-address/");
        }
    }
}
