/*
 * Reads the make-payment reply into a PaymentStatusDO, a model from the fitness center memberships
 * package, and passes it to onPaymentStatus. Each error path reports the endpoint path as the
 * onError tag.
 */
package com.zaldeto.arccustomerapp.viewModel.ecommerce.bo;

import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.PaymentStatusDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentStatusCallback implements Callback<BaseResponseDO> {
    public final EcommerceRepository viewModel;
    public PaymentStatusCallback(EcommerceRepository ecommerceViewModel) {
        viewModel = ecommerceViewModel;
    }
    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        viewModel.listener.onError("ecommerce/make-payment/");
    }
    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // Logs the whole body; a null body from a non-2xx reply throws here and is reported
            // through the catch.
            AppLog.logError("Payment Status " + response.body().toString());
            if (response.body().getStatus().equals("success")) {
                Gson gson = new Gson();
                PaymentStatusDO psdo = gson.fromJson(gson.toJson(response.body().getData()), PaymentStatusDO.class);
                // Null data reaches onPaymentStatus as null, because nothing here dereferences
                // psdo.
                viewModel.listener.onPaymentStatus(psdo);
            } else {
                viewModel.listener.onError("ecommerce/make-payment/");
            }
        } catch (Exception e) {
            viewModel.listener.onError("ecommerce/make-payment/");
        }
    }
}
