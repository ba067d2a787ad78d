/*
 * Turns the product filter reply into a ProductFilterDO for onProductFilters. Network failure, a
 * non-success status and any exception report onError with the tag "Products Filter".
 */
package com.zaldeto.arccustomerapp.viewModel.ecommerce.bo;

import com.zaldeto.arccustomerapp.model.ecommerce.ProductFilterDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductFilterCallback implements Callback<BaseResponseDO> {
    public final EcommerceRepository viewModel;
    public ProductFilterCallback(EcommerceRepository ecommerceViewModel) {
        viewModel = ecommerceViewModel;
    }
    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        viewModel.listener.onError("Products Filter");
    }
    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            AppLog.logError("Products Filter " + response.body().getData());
            // equals is called on the status, so a missing status throws and is handled by the
            // catch rather than by the else branch.
            if (response.body().getStatus().equals("success")) {
                Gson gson = new Gson();
                ProductFilterDO pfdo = gson.fromJson(gson.toJson(response.body().getData()), ProductFilterDO.class);
                // A null data field reaches onProductFilters as a null ProductFilterDO.
                viewModel.listener.onProductFilters(pfdo);
            } else {
                viewModel.listener.onError("Products Filter");
            }
        } catch (Exception e) {
            viewModel.listener.onError("Products Filter");
        }
    }
}
