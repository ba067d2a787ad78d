/*
 * Sends the outcome of this request to the presenter's listener. A "success" status sends a JSON
 * copy of the whole body to onStatusResponse, and every other outcome calls onError and logs the
 * cause.
 */
package com.zaldeto.arccustomerapp.viewModel.challenges.callbacks;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TrackChallengeCallback implements Callback<BaseResponseDO> {
    public final ChallengeBO presenter;

    public TrackChallengeCallback(ChallengeBO presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        // Transport failures use the tag TrackChallenge, while the status and exception paths
        // below use TrackTaskChallenge, so a listener matching tags must check both.
        presenter.listener.onError("TrackChallenge");
        AppLog.logError(t.getLocalizedMessage());
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            AppLog.logError("Track Challenge Tasks " + response.body().toString());
            if(response.body().getStatus().equals("success")){
                Gson gson = new Gson();
                // Gson copies the full body, status and message included, into a new
                // BaseResponseDO for the listener.
                BaseResponseDO cpcdo = gson.fromJson(gson.toJson(response.body()), BaseResponseDO.class);
                presenter.listener.onStatusResponse(cpcdo);
            } else {
                presenter.listener.onError("TrackTaskChallenge");
                AppLog.logDebug("Event Tracking Tasks failed");
            }
        } catch (Exception e) {
            presenter.listener.onError("TrackTaskChallenge");
            AppLog.logError(e.getLocalizedMessage());
        }
    }
}
