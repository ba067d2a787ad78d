/*
 * Turns the client custom-form history response into a ClientCustomFormHistory for the
 * repository's listener. A "success" status is required for this; anything else calls onError with
 * "ClientCustomFormHistory/".
 */
package com.zaldeto.arccustomerapp.viewModel.ydlforms.service;

import com.zaldeto.arccustomerapp.model.ydlforms.ClientCustomFormHistory;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This class keeps the repository only to reach its listener, which must be set before the
 * response arrives.
 */
public class CustomFormHistoryCallback implements Callback<BaseResponseDO> {

    public final YdlFormsRepository repository;

    public CustomFormHistoryCallback(YdlFormsRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {

        try {
            // A null body or a null status throws inside the try, so it reports the same onError
            // as a non-success status.
            AppLog.logError("client custom form history resp: " + response.body().toString());
            if (response.body().getStatus().equals("success")) {
                Gson gson = new Gson();
                // Serializing the data and parsing it again converts the generic data value into
                // ClientCustomFormHistory.
                String json = gson.toJson(response.body().getData());
                ClientCustomFormHistory clientCustomFormHistory =
                        gson.fromJson(json, ClientCustomFormHistory.class);
                repository.listener.onCustomFormHistory(clientCustomFormHistory);
            } else {
                repository.listener.onError("ClientCustomFormHistory/");
            }
        } catch (Exception e) {
            repository.listener.onError("ClientCustomFormHistory/");
        }
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        repository.listener.onError("ClientCustomFormHistory/");
    }
}
