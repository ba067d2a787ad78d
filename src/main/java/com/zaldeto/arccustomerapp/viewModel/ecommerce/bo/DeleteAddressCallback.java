/*
 * Routes the result of a delete-address request to the repository's listener. A status of exactly
 * "success" goes to onDeleteAddressDone; network failure, any other status, a missing body or any
 * exception thrown along the way goes to onError("DeleteAddress").
 */
package com.zaldeto.arccustomerapp.viewModel.ecommerce.bo;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeleteAddressCallback implements Callback<BaseResponseDO> {
    public final EcommerceRepository repository;

    public DeleteAddressCallback(EcommerceRepository repository) { this.repository = repository; }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        this.repository.listener.onError("DeleteAddress");
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            AppLog.logError("Delete Address " + response.body().getData());
            if (response.body().getStatus().equals("success")) {
                Gson gson = new Gson();
                String json = gson.toJson(response.body());
                // Writing the body to JSON and parsing it back gives the listener a new
                // BaseResponseDO built from the body's serialized fields, not the Retrofit body
                // object itself.
                BaseResponseDO baseResponseDO = gson.fromJson(json, BaseResponseDO.class);
                this.repository.listener.onDeleteAddressDone(baseResponseDO);
            } else {
                this.repository.listener.onError("DeleteAddress");
            }
        } catch (Exception e) {
            this.repository.listener.onError("DeleteAddress");
        }
    }
}
