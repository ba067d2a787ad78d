/*
 * Fetches one challenge's details for the presenter's listener. A "success" status converts the
 * data field into a ChallengeInfoDO and passes it to onChallengeInfoLoaded. Transport failures,
 * other statuses and exceptions all call onError with the tag ChallengeDetails and log the cause.
 */
package com.zaldeto.arccustomerapp.viewModel.challenges.callbacks;

import com.zaldeto.arccustomerapp.model.challenges.ChallengeInfoDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChallengeDetailsCallback implements Callback<BaseResponseDO> {
    public final ChallengeBO presenter;

    public ChallengeDetailsCallback(ChallengeBO presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        presenter.listener.onError("ChallengeDetails");
        AppLog.logError(t.getLocalizedMessage());
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // A null body throws here and is turned into onError by the catch.
            AppLog.logError("Challenge Details " + response.body().toString());
            if(response.body().getStatus().equals("success")){
                Gson gson = new Gson();
                // Only the data field is converted; the status and message are not passed on.
                ChallengeInfoDO cido = gson.fromJson(gson.toJson(response.body().getData()), ChallengeInfoDO.class);
                presenter.listener.onChallengeInfoLoaded(cido);
            } else {
                presenter.listener.onError("ChallengeDetails");
                AppLog.logDebug("Event Tracking failed");
            }
        } catch (Exception e) {
            // Also reached when onChallengeInfoLoaded itself throws, after it has started running.
            presenter.listener.onError("ChallengeDetails");
            AppLog.logError(e.getLocalizedMessage());
        }
    }
}
