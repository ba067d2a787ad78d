/*
 * Turns the reply to DietService.loadDietItemList into a typed DietItemListDO for
 * onDietItemsLoaded, or reports it through onApiError with diet-item-listing/.
 */
package com.zaldeto.arccustomerapp.viewModel.diet.presenter;

import com.zaldeto.arccustomerapp.model.diet.DietItemListDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DietItemListCallback implements Callback<BaseResponseDO> {
    public final DietService service;
    public DietItemListCallback(DietService service) {
        this.service = service;
    }
    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        // DietService keeps this request in the static pendingCall. If the call is cancelled, it
        // is only logged and never reaches onApiError.
        if (call.isCanceled()) {
            AppLog.logError("Food Item List API Cancel");
        } else {
            service.listener.onApiError("diet-item-listing/");
        }
    }
    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            AppLog.logError("Food Item List " + response.body().toString());
            if (response.body().getStatus().equals("success")) {
                Gson gson = new Gson();
                // The data field becomes a DietItemListDO by writing it to JSON and parsing it
                // back, and a parse failure is caught below.
                DietItemListDO info = gson.fromJson(gson.toJson(response.body().getData()), DietItemListDO.class);
                service.listener.onDietItemsLoaded(info);
            } else {
                service.listener.onApiError("diet-item-listing/");
            }
        } catch (Exception e) {
            service.listener.onApiError("diet-item-listing/");
        }
    }
}
