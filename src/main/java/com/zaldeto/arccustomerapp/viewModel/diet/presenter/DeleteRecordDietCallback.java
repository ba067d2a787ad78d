/*
 * Routes the reply to a diet record deletion to the service's listener. A status of "success"
 * calls onRecordDeleted, and anything else calls onApiError with delete-record-diet/.
 */
package com.zaldeto.arccustomerapp.viewModel.diet.presenter;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeleteRecordDietCallback implements Callback<BaseResponseDO> {
    public final DietService service;
    public DeleteRecordDietCallback(DietService service) {
        this.service = service;
    }
    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        // Network failures and server-side failures are reported the same way, so the listener
        // cannot tell them apart by the path string.
        service.listener.onApiError("delete-record-diet/");
    }
    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            AppLog.logError("Delete Log MealItem " + response.body().toString());
            if (response.body().getStatus().equals("success")) {
                Gson gson = new Gson();
                // The Gson round trip gives the listener its own BaseResponseDO copy of the body.
                BaseResponseDO info = gson.fromJson(gson.toJson(response.body()), BaseResponseDO.class);
                service.listener.onRecordDeleted(info);
            } else {
                service.listener.onApiError("delete-record-diet/");
            }
        } catch (Exception e) {
            service.listener.onApiError("delete-record-diet/");
        }
    }
}
