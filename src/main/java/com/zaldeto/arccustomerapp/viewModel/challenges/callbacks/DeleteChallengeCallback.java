/*
 * Reports the result of a challenge deletion to the presenter's listener. A "success" status sends
 * a JSON copy of the whole response body to onUpdateResponse. Transport failures, other statuses
 * and exceptions call onError with the tag DeleteChallenge.
 */
package com.zaldeto.arccustomerapp.viewModel.challenges.callbacks;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeleteChallengeCallback implements Callback<BaseResponseDO> {
    public final ChallengeBO presenter;

    public DeleteChallengeCallback(ChallengeBO presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        presenter.listener.onError("DeleteChallenge");
        AppLog.logError(t.getLocalizedMessage());
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            AppLog.logError("Delete Challenge " + response.body().toString());
            if(response.body().getStatus().equals("success")){
                Gson gson = new Gson();
                // The whole body is copied, not its data field, so the listener gets the status
                // and message too.
                BaseResponseDO cpcdo = gson.fromJson(gson.toJson(response.body()), BaseResponseDO.class);
                presenter.listener.onUpdateResponse(cpcdo);
            } else {
                // No toast is shown on this path; only the tag reaches the listener.
                presenter.listener.onError("DeleteChallenge");
                AppLog.logDebug("Event Tracking failed");
            }
        } catch (Exception e) {
            presenter.listener.onError("DeleteChallenge");
            AppLog.logError(e.getLocalizedMessage());
        }
    }
}
