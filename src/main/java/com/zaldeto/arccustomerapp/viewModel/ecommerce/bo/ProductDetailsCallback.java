/*
 * Converts the product details reply into a ProductDetailsDO for onProductDetails, and sends each
 * failure path to onError with the tag "ProductDetail".
 */
package com.zaldeto.arccustomerapp.viewModel.ecommerce.bo;

import com.zaldeto.arccustomerapp.model.ecommerce.ProductDetailsDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductDetailsCallback implements Callback<BaseResponseDO> {
    public final EcommerceRepository viewModel;
    public ProductDetailsCallback(EcommerceRepository ecommerceViewModel) {
        viewModel = ecommerceViewModel;
    }
    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        viewModel.listener.onError("ProductDetail");
    }
    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            AppLog.logError("Product Details " + response.body().getData());
            if (response.body().getStatus().equals("success")) {
                Gson gson = new Gson();
                // Serializing getData back to JSON and parsing it with ProductDetailsDO.class
                // gives the untyped payload its concrete type; Gson leaves fields that are absent
                // from the JSON at their defaults.
                ProductDetailsDO pddo = gson.fromJson(gson.toJson(response.body().getData()), ProductDetailsDO.class);
                viewModel.listener.onProductDetails(pddo);
            } else {
                viewModel.listener.onError("ProductDetail");
            }
        } catch (Exception e) {
            // Reached for a null body, a null status, a Gson parse error, or an exception from
            // onProductDetails.
            viewModel.listener.onError("ProductDetail");
        }
    }
}
