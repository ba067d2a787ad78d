/*
 * Parses the subscription order payment reply into a SubscriptionOrderPaymentDO for
 * onSubscriptionOrderPaid. Its listener method, error tag and AppLog text match
 * MultipleSubscriptionOrderPaymentCallback, so neither the listener nor that log can tell the two
 * apart; only the printed line differs.
 */
package com.zaldeto.arccustomerapp.viewModel.ecommerce.bo;

import com.zaldeto.arccustomerapp.model.ecommerce.SubscriptionOrderPaymentDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubscriptionOrderPaymentCallback implements Callback<BaseResponseDO> {
    public final EcommerceRepository viewModel;
    public SubscriptionOrderPaymentCallback(EcommerceRepository ecommerceViewModel) {
        viewModel = ecommerceViewModel;
    }
    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        viewModel.listener.onError("SubscriptionOrderPayment");
    }
    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            AppLog.logError("Subscription Order Payment " + response.body().getData());
            // Anything but the exact string "success" reports onError; a null status reaches
            // onError through the catch.
            if (response.body().getStatus().equals("success")) {
                Gson gson = new Gson();
                SubscriptionOrderPaymentDO sopdo = gson.fromJson(gson.toJson(response.body().getData()), SubscriptionOrderPaymentDO.class);
                // The print throws on null data, so onSubscriptionOrderPaid only ever gets a
                // non-null object.
                System.out.println("SUBSCRIPTION ORDER PAYMENT : " + sopdo.toString());
                viewModel.listener.onSubscriptionOrderPaid(sopdo);
            } else {
                viewModel.listener.onError("SubscriptionOrderPayment");
            }
        } catch (Exception e) {
            viewModel.listener.onError("SubscriptionOrderPayment");
        }
    }
}
