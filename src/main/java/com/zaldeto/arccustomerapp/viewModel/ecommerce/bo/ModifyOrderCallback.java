/*
 * Handles the reply to a request whose data it only logs. On "success" it gives the listener a
 * response object; otherwise it shows the server message and calls onError. Network failures
 * report under the tag "DeleteAddress", while rejected statuses and exceptions report under
 * "ecommerce/raise-order-dispute/", so a listener matching on one tag does not see the other
 * cases.
 */
package com.zaldeto.arccustomerapp.viewModel.ecommerce.bo;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Passes the whole response body, not just its data, to onSkipOrderDone. On a rejected status it
 * also shows the server's message as a toast.
 */
public class ModifyOrderCallback implements Callback<BaseResponseDO> {
    public final EcommerceRepository viewModel;
    public ModifyOrderCallback(EcommerceRepository ecommerceViewModel) {
        viewModel = ecommerceViewModel;
    }
    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        viewModel.listener.onError("DeleteAddress");
    }
    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            AppLog.logError("skip modify order " + response.body().getData());
            if (response.body().getStatus().equals("success")) {
                Gson gson = new Gson();
                // Gson builds a new BaseResponseDO from the serialized body, and that object is
                // passed on instead of response.body() itself.
                BaseResponseDO brdo = gson.fromJson(gson.toJson(response.body()), BaseResponseDO.class);
                viewModel.listener.onSkipOrderDone(brdo);
            } else {
                AppUtils.showErrorToast(EcommerceRepository.appContext, response.body().getMessage());
                AppLog.logError("skip modify order " + response.toString() + " API FAILED ");
                viewModel.listener.onError("ecommerce/raise-order-dispute/");
            }
        } catch (Exception e) {
            // The ternary keeps this log line from throwing on a null body, which is how a non-2xx
            // reply reaches this catch.
            AppLog.logError("skip modify order " + (response.body() != null ? response.body().getData() : null) + "  " + e.toString());
            viewModel.listener.onError("ecommerce/raise-order-dispute/");
        }
    }
}
