/*
 * Handles the reply to a product pincode verification request. With status "success", the data
 * payload is re-read through Gson as a ProductPincodeVerification and passed to onPincodeVerified.
 * A transport failure, any other status or any exception reports onError with the tag
 * "ProductPincodeVerification", and this handler shows no toast.
 */
package com.zaldeto.arccustomerapp.viewModel.ecommerce.bo;

import com.zaldeto.arccustomerapp.model.ecommerce.ProductPincodeVerification;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductPincodeVerificationCallback implements Callback<BaseResponseDO> {

    public final EcommerceRepository viewModel;

    public ProductPincodeVerificationCallback(EcommerceRepository viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        viewModel.listener.onError("ProductPincodeVerification");
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            AppLog.logError("Product Verfication " + response.body().getData());
            if (response.body().getStatus().equals("success")) {
                Gson gson = new Gson();
                // A null data payload becomes the text "null", which Gson parses back to null, so
                // onPincodeVerified can receive null. If the payload's JSON shape does not match
                // the class, Gson throws and the catch reports onError.
                String jsonObject = gson.toJson(response.body().getData());
                ProductPincodeVerification productPincodeVerification = gson.fromJson(jsonObject, ProductPincodeVerification.class);
                viewModel.listener.onPincodeVerified(productPincodeVerification);
            } else {
                viewModel.listener.onError("ProductPincodeVerification");
            }
        } catch (Exception e) {
            viewModel.listener.onError("ProductPincodeVerification");
        }
    }
}
