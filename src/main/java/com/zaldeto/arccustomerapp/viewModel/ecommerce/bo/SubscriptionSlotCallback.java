/*
 * Converts the subscription slot reply into a SubscriptionSlotDO for onSubscriptionSlots. Network
 * failure, cancellation, a non-success status or any exception is reported as
 * onError("Subscription_Slot").
 */
package com.zaldeto.arccustomerapp.viewModel.ecommerce.bo;

import com.zaldeto.arccustomerapp.model.ecommerce.SubscriptionSlotDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubscriptionSlotCallback implements Callback<BaseResponseDO> {
    public final EcommerceRepository viewModel;
    public SubscriptionSlotCallback(EcommerceRepository ecommerceViewModel) {
        viewModel = ecommerceViewModel;
    }
    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        viewModel.listener.onError("Subscription_Slot");
    }
    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // Logged before the status check, so a null body from a non-2xx reply throws here and
            // reaches the catch.
            AppLog.logError("Subscription Slot " + response.body().getData());
            if (response.body().getStatus().equals("success")) {
                Gson gson = new Gson();
                // Null data yields a null SubscriptionSlotDO, which is passed on unchecked; an
                // exception inside onSubscriptionSlots triggers a following onError.
                SubscriptionSlotDO ssdo = gson.fromJson(gson.toJson(response.body().getData()), SubscriptionSlotDO.class);
                viewModel.listener.onSubscriptionSlots(ssdo);
            } else {
                viewModel.listener.onError("Subscription_Slot");
            }
        } catch (Exception e) {
            viewModel.listener.onError("Subscription_Slot");
        }
    }
}
