/*
 * Turns the store list reply into a StoreListDO for onStoreList, or calls onError("StoreList") on
 * network failure, cancellation, a non-success status or any exception.
 */
package com.zaldeto.arccustomerapp.viewModel.ecommerce.bo;

import com.zaldeto.arccustomerapp.model.ecommerce.StoreListDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StoreListCallback implements Callback<BaseResponseDO> {
    public final EcommerceRepository viewModel;
    public StoreListCallback(EcommerceRepository ecommerceViewModel) {
        viewModel = ecommerceViewModel;
    }
    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        viewModel.listener.onError("StoreList");
    }
    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            AppLog.logError("Store List " + response.body().getData());
            if (response.body().getStatus().equals("success")) {
                Gson gson = new Gson();
                // Gson writes getData to JSON and reads it back as a StoreListDO, giving the
                // untyped payload a concrete type; null data gives null.
                StoreListDO sldo = gson.fromJson(gson.toJson(response.body().getData()), StoreListDO.class);
                viewModel.listener.onStoreList(sldo);
            } else {
                viewModel.listener.onError("StoreList");
            }
        } catch (Exception e) {
            // Also reached when onStoreList throws, after that method has already run.
            viewModel.listener.onError("StoreList");
        }
    }
}
