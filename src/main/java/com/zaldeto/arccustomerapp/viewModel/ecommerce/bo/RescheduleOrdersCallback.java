/*
 * Handles the reply to a reschedule-delivery request and reports mostly through toasts. A
 * "success" status shows the server message as an info toast and does not call the listener. Any
 * other status shows the message as an error toast, logs it and reports onError with the tag
 * "rescheduleOrders".
 */
package com.zaldeto.arccustomerapp.viewModel.ecommerce.bo;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RescheduleOrdersCallback implements Callback<BaseResponseDO> {

    public final EcommerceRepository viewModel;

    public RescheduleOrdersCallback(EcommerceRepository viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * A transport failure reports onError without a toast, unlike the failure branches in
     * onResponse.
     */
    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        viewModel.listener.onError("rescheduleOrders");
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            AppLog.logError("Reschedule Details "+response.body().getData());
            if (response.body().getStatus().equals("success")){
                Gson gson = new Gson();
                gson.toJson(response.body().getData());
                AppUtils.showInfoToast(EcommerceRepository.appContext,response.body().getMessage());
            }else {
                AppUtils.showErrorToast(EcommerceRepository.appContext,response.body().getMessage());
                AppLog.logError("Reschedule Details Failed "+response.body().getMessage());
                viewModel.listener.onError("rescheduleOrders");
            }
        }catch (Exception e){
            // Reached for a null body or status, or for an exception thrown by a toast or the
            // listener. It shows a fixed message and logs the data only when a body exists, so
            // this block does not dereference a null body itself.
            AppUtils.showErrorToast(EcommerceRepository.appContext,"SOME ERROR OCCURRED WHILE FETCHING DETAILS");
            AppLog.logError("Reschedule Details All Fail"+(response.body() != null ? response.body().getData() : null));
            viewModel.listener.onError("rescheduleOrders");
        }
    }
}
