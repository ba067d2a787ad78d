package com.zaldeto.arccustomerapp.viewModel.ecommerce.bo;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reports the clear-cart result. The whole response goes to onCartCleared; every failure goes to
 * onError as "ClearCart".
 */
public class ClearCartCallback implements Callback<BaseResponseDO> {

    public final EcommerceRepository viewModel;

    public ClearCartCallback(EcommerceRepository viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        viewModel.listener.onError("ClearCart");
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // Runs before the status check, so a null body from an error response fails here and
            // goes to onError.
            AppLog.logError("Clear Cart "+response.body());
            if (response.body().getStatus().equals("success")){
                Gson gson = new Gson();
                String jsonObject = gson.toJson(response.body());
                BaseResponseDO brdo = gson.fromJson(jsonObject, BaseResponseDO.class);
                // An exception from onCartCleared is caught and also reported as an error.
                viewModel.listener.onCartCleared(brdo);
            }else {
                viewModel.listener.onError("ClearCart");
            }
        }catch (Exception e){
            viewModel.listener.onError("ClearCart");
        }
    }
}
