/*
 * Parses the store information reply into a StoreInfoDO for onStoreInfo. Network failure, a
 * non-success status or any exception is reported as onError("StoreInfo").
 */
package com.zaldeto.arccustomerapp.viewModel.ecommerce.bo;

import com.zaldeto.arccustomerapp.model.ecommerce.StoreInfoDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StoreInfoCallback implements Callback<BaseResponseDO> {
    public final EcommerceRepository viewModel;
    public StoreInfoCallback(EcommerceRepository ecommerceViewModel) {
        viewModel = ecommerceViewModel;
    }
    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        viewModel.listener.onError("StoreInfo");
    }
    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // Logs the whole body; for a non-2xx reply the body is null, so this throws before the
            // status check.
            AppLog.logError("Store Info " + response.body().toString());
            if (response.body().getStatus().equals("success")) {
                Gson gson = new Gson();
                StoreInfoDO sido = gson.fromJson(gson.toJson(response.body().getData()), StoreInfoDO.class);
                // A null data field is forwarded as a null StoreInfoDO; an exception inside
                // onStoreInfo leads to an extra onError.
                viewModel.listener.onStoreInfo(sido);
            } else {
                viewModel.listener.onError("StoreInfo");
            }
        } catch (Exception e) {
            viewModel.listener.onError("StoreInfo");
        }
    }
}
