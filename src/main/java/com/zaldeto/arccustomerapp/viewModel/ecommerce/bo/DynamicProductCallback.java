/*
 * Converts the reply to the create-dynamic-product request into a ProductListDO for the listener's
 * onProductListByCategory. Network failure, a rejected status and any exception are all reported
 * with the endpoint path as the onError tag. Unlike the category and product list callbacks, a
 * cancelled call here still reaches onError.
 */
package com.zaldeto.arccustomerapp.viewModel.ecommerce.bo;

import com.zaldeto.arccustomerapp.model.ecommerce.ProductListDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DynamicProductCallback implements Callback<BaseResponseDO> {
    public final EcommerceRepository viewModel;
    public DynamicProductCallback(EcommerceRepository ecommerceViewModel) {
        viewModel = ecommerceViewModel;
    }
    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        viewModel.listener.onError("ecommerce/create-dynamic-product-with-data-and-coupon-and-multiple-slots/");
    }
    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // Logs the whole body rather than its data field; a null body from a non-2xx reply
            // throws here and goes to the catch.
            System.out.println("MY RESPONSE : " +response.body().toString());
            if (response.body().getStatus().equals("success")) {
                Gson gson = new Gson();
                ProductListDO pldo = gson.fromJson(gson.toJson(response.body().getData()), ProductListDO.class);
                // Null data makes pldo null and this toString throws, so onProductListByCategory
                // never receives null.
                System.out.println("customizedMealData : " + pldo.toString());
                viewModel.listener.onProductListByCategory(pldo);
            } else {
                viewModel.listener.onError("ecommerce/create-dynamic-product-with-data-and-coupon-and-multiple-slots/");
            }
        } catch (Exception e) {
            // Also catches exceptions thrown by onProductListByCategory itself, so the listener
            // can receive a success call followed by onError.
            viewModel.listener.onError("ecommerce/create-dynamic-product-with-data-and-coupon-and-multiple-slots/");
        }
    }
}
