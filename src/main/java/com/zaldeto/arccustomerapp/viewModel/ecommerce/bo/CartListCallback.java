/*
 * Handles the reply to a cart-list request. A "success" status turns the data payload into a
 * CartListDO through a Gson JSON round trip and hands it to onCartList. A failed call, another
 * status, a missing body or any exception reports onError with the tag "CartList".
 */
package com.zaldeto.arccustomerapp.viewModel.ecommerce.bo;

import com.zaldeto.arccustomerapp.model.ecommerce.CartListDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CartListCallback implements Callback<BaseResponseDO> {

    /**
     * The listener is looked up on this repository each time a reply arrives, not captured when
     * the callback is built.
     */
    public final EcommerceRepository viewModel;

    public CartListCallback(EcommerceRepository viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        viewModel.listener.onError("CartList");
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            AppLog.logError("Cart List " + response.body().getData());
            if (response.body().getStatus().equals("success")) {
                Gson gson = new Gson();
                String jsonObject = gson.toJson(response.body().getData());
                CartListDO cldo = gson.fromJson(jsonObject, CartListDO.class);
                viewModel.listener.onCartList(cldo);
            } else {
                viewModel.listener.onError("CartList");
            }
        } catch (Exception e) {
            viewModel.listener.onError("CartList");
        }
    }
}
