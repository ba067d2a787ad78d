/*
 * Converts the product list reply into a ProductListDO for onProductList, or reports
 * onError("ProductList"). A cancelled call is only logged, so the listener gets no callback for
 * it.
 */
package com.zaldeto.arccustomerapp.viewModel.ecommerce.bo;

import com.zaldeto.arccustomerapp.model.ecommerce.ProductListDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductListCallback implements Callback<BaseResponseDO> {
    public final EcommerceRepository viewModel;
    public ProductListCallback(EcommerceRepository ecommerceViewModel) {
        viewModel = ecommerceViewModel;
    }
    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        // Retrofit also routes cancellation through onFailure; this check keeps a cancelled
        // request from being reported as an error.
        if(call.isCanceled()){
            AppLog.logError("Product List API Cancel");
        }else {
            viewModel.listener.onError("ProductList");
        }
    }
    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            AppLog.logError("Product List " + response.body().getData());
            if (response.body().getStatus().equals("success")) {
                Gson gson = new Gson();
                ProductListDO pldo = gson.fromJson(gson.toJson(response.body().getData()), ProductListDO.class);
                // Exceptions thrown by onProductList fall into the catch, so the listener may see
                // onProductList and then onError.
                viewModel.listener.onProductList(pldo);
            } else {
                viewModel.listener.onError("ProductList");
            }
        } catch (Exception e) {
            viewModel.listener.onError("ProductList");
        }
    }
}
