/*
 * Reduces the session-feedback submit response to a boolean for the listener. The value is true
 * only when the body's status equals "success".
 */
package com.zaldeto.arccustomerapp.viewModel.ydlforms.service;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SessionFeedbackSubmitCallback implements Callback<BaseResponseDO> {

    public final YdlFormsRepository repository;

    public SessionFeedbackSubmitCallback(YdlFormsRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {

        try {
            // A null body or status throws here; the catch then reports false, the same result as
            // a non-success status or a network failure.
            AppLog.logError("Session Feedback Form Submit Resp: "+response.body().toString());
            if (response.body().getStatus().equals("success")) {
                repository.listener.onSessionFeedbackSubmitted(true);
            } else {
                repository.listener.onSessionFeedbackSubmitted(false);
            }
        } catch (Exception e) {
            repository.listener.onSessionFeedbackSubmitted(false);
        }
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        repository.listener.onSessionFeedbackSubmitted(false);
    }
}
