/*
 * Converts the session-feedback form response into a SessionFeedbackFormDO for the repository's
 * listener, provided the status is "success". A non-success status, an exception or a network
 * failure each call onError with "get-custom-session-feedback-form/".
 */
package com.zaldeto.arccustomerapp.viewModel.ydlforms.service;

import com.zaldeto.arccustomerapp.model.ydlforms.SessionFeedbackFormDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SessionFeedbackFormCallback implements Callback<BaseResponseDO> {

    public final YdlFormsRepository repository;

    public SessionFeedbackFormCallback(YdlFormsRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {

        try {
            // A null body, as Retrofit returns for a non-2xx response, throws here and is caught,
            // so it reports the same error tag.
            AppLog.logError("session feedback form resp: " + response.body().toString());
            if (response.body().getStatus().equals("success")) {
                Gson gson = new Gson();
                // The data value is round-tripped through JSON to become the typed form model.
                String json = gson.toJson(response.body().getData());
                SessionFeedbackFormDO sessionFeedbackFormDO = gson.fromJson(json, SessionFeedbackFormDO.class);
                repository.listener.onSessionFeedbackForm(sessionFeedbackFormDO);
            } else {
                repository.listener.onError("get-custom-session-feedback-form/");
            }
        } catch (Exception e) {
            repository.listener.onError("get-custom-session-feedback-form/");
        }
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        repository.listener.onError("get-custom-session-feedback-form/");
    }
}
