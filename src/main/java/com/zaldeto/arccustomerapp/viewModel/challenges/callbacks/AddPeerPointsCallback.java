/*
 * Handles the reply to a peer-points award and reports it to the presenter's listener, with a
 * toast through the static ChallengeBO.context on each path. A "success" status shows the server
 * message as an info toast and hands a JSON copy of the whole body to onLeaveResponse. Other
 * statuses, exceptions and transport failures call onError with the tag
 * app_challenge/add-challenge-peer-points/ and show an error toast.
 */
package com.zaldeto.arccustomerapp.viewModel.challenges.callbacks;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddPeerPointsCallback implements Callback<BaseResponseDO> {
    public final ChallengeBO presenter;

    public AddPeerPointsCallback(ChallengeBO presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        presenter.listener.onError("app_challenge/add-challenge-peer-points/");
        AppLog.logError(t.getLocalizedMessage());
        // A transport failure shows a connection error text.
        AppUtils.showErrorToast(ChallengeBO.context, "Unable to award peer points. Please check your connection and try again.");
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            AppLog.logError("Add PeerPoints " + response.body().toString());
            if(response.body().getStatus().equals("success")){
                Gson gson = new Gson();
                // The copy is taken from the full body, not only its data field.
                BaseResponseDO cpcdo = gson.fromJson(gson.toJson(response.body()), BaseResponseDO.class);
                // The info toast is shown before onLeaveResponse runs.
                AppUtils.showInfoToast(ChallengeBO.context, response.body().getMessage());
                presenter.listener.onLeaveResponse(cpcdo);
            } else {
                // Unlike the catch below, this path shows the text sent by the server.
                AppUtils.showErrorToast(ChallengeBO.context, response.body().getMessage());
                presenter.listener.onError("app_challenge/add-challenge-peer-points/");
                AppLog.logDebug("Event Tracking failed");
            }
        } catch (Exception e) {
            // Entered on a null body or status, and on any exception from onLeaveResponse or the
            // toasts.
            presenter.listener.onError("app_challenge/add-challenge-peer-points/");
            AppLog.logError(e.getLocalizedMessage());
            AppUtils.showErrorToast(ChallengeBO.context, "Peer Point limit for this particular participant has reached its limit");
        }
    }
}
