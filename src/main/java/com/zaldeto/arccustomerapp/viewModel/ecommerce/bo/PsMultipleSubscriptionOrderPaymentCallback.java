/*
 * Parses the reply to the ps multiple subscription order payment request into a
 * SubscriptionOrderPaymentDO and passes it to onSubscriptionOrderCreated. The two other
 * subscription order payment callbacks use onSubscriptionOrderPaid instead. Each error path
 * reports the endpoint path as the tag.
 */
package com.zaldeto.arccustomerapp.viewModel.ecommerce.bo;

import com.zaldeto.arccustomerapp.model.ecommerce.SubscriptionOrderPaymentDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PsMultipleSubscriptionOrderPaymentCallback implements Callback<BaseResponseDO> {
    public final EcommerceRepository viewModel;
    public PsMultipleSubscriptionOrderPaymentCallback(EcommerceRepository ecommerceViewModel) { viewModel = ecommerceViewModel; }
    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        viewModel.listener.onError("ecommerce/ps-multiple-subscription-order-payment/");
    }
    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // Logs the same text as the other subscription order payment callbacks, so these log
            // lines do not show which request they came from.
            AppLog.logError("Subscription Order Payment " + response.body().getData());
            if (response.body().getStatus().equals("success")) {
                Gson gson = new Gson();
                SubscriptionOrderPaymentDO sopdo = gson.fromJson(gson.toJson(response.body().getData()), SubscriptionOrderPaymentDO.class);
                // Null data makes this toString throw, so onSubscriptionOrderCreated never gets
                // null.
                System.out.println("PS MULTIPLE SUBSCRIPTION ORDER PAYMENT : " + sopdo.toString());
                viewModel.listener.onSubscriptionOrderCreated(sopdo);
            } else {
                viewModel.listener.onError("ecommerce/ps-multiple-subscription-order-payment/");
            }
        } catch (Exception e) {
            viewModel.listener.onError("ecommerce/ps-multiple-subscription-order-payment/");
        }
    }
}
