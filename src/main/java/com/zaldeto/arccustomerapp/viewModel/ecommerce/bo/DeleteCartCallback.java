/*
 * Handles the reply to removing one product from the cart. Unlike the add-or-update handler, a
 * status other than "success" shows no toast and only reports onError with the tag "DeleteCart".
 */
package com.zaldeto.arccustomerapp.viewModel.ecommerce.bo;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reports the delete-cart result. The listener receives the whole response, rebuilt by Gson,
 * through onCartCleared.
 */
public class DeleteCartCallback implements Callback<BaseResponseDO> {
    public final EcommerceRepository viewModel;

    public DeleteCartCallback(EcommerceRepository viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        viewModel.listener.onError("DeleteCart");
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // getData() is read only for logging, yet a null body throws here before the status
            // check and goes to the catch.
            AppLog.logError("Delete Cart Product "+response.body().getData());
            if (response.body().getStatus().equals("success")){
                Gson gson = new Gson();
                // The whole body is serialized and parsed back, not just its data, so the listener
                // gets a new BaseResponseDO with the same JSON fields. An exception from
                // onCartCleared is also turned into onError.
                String jsonObject = gson.toJson(response.body());
                BaseResponseDO brdo = gson.fromJson(jsonObject, BaseResponseDO.class);
                viewModel.listener.onCartCleared(brdo);
            }else {
                viewModel.listener.onError("DeleteCart");
            }
        }catch (Exception e){
            viewModel.listener.onError("DeleteCart");
        }
    }
}
