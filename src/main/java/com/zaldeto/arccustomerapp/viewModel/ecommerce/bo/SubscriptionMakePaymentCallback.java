/*
 * Parses the subscription make-payment reply into a SubscriptionMakePaymentDO and hands it to
 * onSubscriptionPaymentMade. Network failures, non-success statuses and exceptions all end in
 * onError("SubscriptionMakePayment").
 */
package com.zaldeto.arccustomerapp.viewModel.ecommerce.bo;

import com.zaldeto.arccustomerapp.model.ecommerce.SubscriptionMakePaymentDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubscriptionMakePaymentCallback implements Callback<BaseResponseDO> {
    public final EcommerceRepository viewModel;
    public SubscriptionMakePaymentCallback(EcommerceRepository ecommerceViewModel) {
        viewModel = ecommerceViewModel;
    }
    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        viewModel.listener.onError("SubscriptionMakePayment");
    }
    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // Logs the full body; a null body from a non-2xx reply throws here and is handled by
            // the catch.
            AppLog.logError("Subscription Make Payment " + response.body().toString());
            if (response.body().getStatus().equals("success")) {
                Gson gson = new Gson();
                SubscriptionMakePaymentDO smpdo = gson.fromJson(gson.toJson(response.body().getData()), SubscriptionMakePaymentDO.class);
                // This print dereferences smpdo, so a success reply with null data goes to onError
                // instead of passing null on.
                System.out.println("SUBSCRIPTION ORDER PAYMENT STATUS : " + smpdo.toString());
                viewModel.listener.onSubscriptionPaymentMade(smpdo);
            } else {
                viewModel.listener.onError("SubscriptionMakePayment");
            }
        } catch (Exception e) {
            // Exceptions thrown by onSubscriptionPaymentMade also arrive here.
            viewModel.listener.onError("SubscriptionMakePayment");
        }
    }
}
