/*
 * Parses the subscription order payment reply into a SubscriptionOrderPaymentDO and passes it to
 * onSubscriptionOrderPaid. SubscriptionOrderPaymentCallback uses the same listener method and the
 * same "SubscriptionOrderPayment" error tag, so the listener cannot tell from the callback which
 * of the two requests answered.
 */
package com.zaldeto.arccustomerapp.viewModel.ecommerce.bo;

import com.zaldeto.arccustomerapp.model.ecommerce.SubscriptionOrderPaymentDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MultipleSubscriptionOrderPaymentCallback implements Callback<BaseResponseDO> {
    public final EcommerceRepository viewModel;
    public MultipleSubscriptionOrderPaymentCallback(EcommerceRepository ecommerceViewModel) {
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
            if (response.body().getStatus().equals("success")) {
                Gson gson = new Gson();
                SubscriptionOrderPaymentDO sopdo = gson.fromJson(gson.toJson(response.body().getData()), SubscriptionOrderPaymentDO.class);
                // The toString call throws on null data, so a success status with no data ends in
                // onError rather than in a null payment object.
                System.out.println("MULTIPLE SUBSCRIPTION ORDER PAYMENT : " + sopdo.toString());
                viewModel.listener.onSubscriptionOrderPaid(sopdo);
            } else {
                viewModel.listener.onError("SubscriptionOrderPayment");
            }
        } catch (Exception e) {
            // Exceptions thrown by onSubscriptionOrderPaid also end here.
            viewModel.listener.onError("SubscriptionOrderPayment");
        }
    }
}
