/*
 * Reports the result of a clap request to the presenter's listener and shows a toast through the
 * static ChallengeBO.context on every path. Success sends a JSON copy of the body to
 * onDeleteResponse after an info toast with the server message. A non-success status shows the
 * server message as an error toast and calls onError with the tag AddClap.
 */
package com.zaldeto.arccustomerapp.viewModel.challenges.callbacks;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddClapCallback implements Callback<BaseResponseDO> {

    public final ChallengeBO presenter;

    public AddClapCallback(ChallengeBO presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        presenter.listener.onError("AddClap");
        AppLog.logError(t.getLocalizedMessage());
        // A transport failure shows the same fixed text as the catch below, and nothing from the
        // server.
        AppUtils.showErrorToast(ChallengeBO.context, "Clap limit for this particular post has reached its limit");
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            AppLog.logError("Add Clap " + response.body().toString());
            if(response.body().getStatus().equals("success")){
                Gson gson = new Gson();
                BaseResponseDO cpcdo = gson.fromJson(gson.toJson(response.body()), BaseResponseDO.class);
                // The info toast appears before onDeleteResponse is called.
                AppUtils.showInfoToast(ChallengeBO.context, response.body().getMessage());
                presenter.listener.onDeleteResponse(cpcdo);
            } else {
                AppUtils.showErrorToast(ChallengeBO.context, response.body().getMessage());
                presenter.listener.onError("AddClap");
                AppLog.logDebug("Event Tracking failed");
            }
        } catch (Exception e) {
            // A null body or status, or an exception thrown by onDeleteResponse or a toast call,
            // lands here.
            presenter.listener.onError("AddClap");
            AppLog.logError(e.getLocalizedMessage());
            AppUtils.showErrorToast(ChallengeBO.context, "Clap limit for this particular post has reached its limit");
        }
    }
}
