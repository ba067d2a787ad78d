/*
 * Handles the reply to DietService.logMealItem. It may first toast the server message, then hands
 * a typed RecordMealItemDO to onMealLogged on success, or reports record-diet/ through onApiError.
 */
package com.zaldeto.arccustomerapp.viewModel.diet.presenter;

import com.zaldeto.arccustomerapp.model.diet.RecordMealItemDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecordMealItemCallback implements Callback<BaseResponseDO> {
    public final DietService service;
    public RecordMealItemCallback(DietService service) {
        this.service = service;
    }
    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        service.listener.onApiError("record-diet/");
    }
    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            AppLog.logError("Log MealItem " + response.body().toString());
            // The server message is only shown when the flag is set
            if (!AppConstants.showApiMessage.equals("")) AppUtils.showInfoToast(DietService.context, response.body().getMessage());
            if (response.body().getStatus().equals("success")) {
                Gson gson = new Gson();
                // Only the data field is converted, through a Gson round trip into
                // RecordMealItemDO.
                RecordMealItemDO info = gson.fromJson(gson.toJson(response.body().getData()), RecordMealItemDO.class);
                service.listener.onMealLogged(info);
            } else {
                service.listener.onApiError("record-diet/");
            }
        } catch (Exception e) {
            service.listener.onApiError("record-diet/");
        }
    }
}
