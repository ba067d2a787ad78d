/*
 * Loads the challenge board for the presenter's listener. A "success" status converts the response
 * data into a ChallengeBoardListDO and passes it to onBoardLoaded. Every other outcome, including
 * transport failure, calls onError with the tag ChallengeBoard and shows nothing to the user.
 */
package com.zaldeto.arccustomerapp.viewModel.challenges.callbacks;

import com.zaldeto.arccustomerapp.model.challenges.ChallengeBoardListDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChallengeBoardCallback implements Callback<BaseResponseDO> {
    /**
     * Source of the listener that receives both the loaded board and the error tag.
     */
    public final ChallengeBO presenter;

    public ChallengeBoardCallback(ChallengeBO presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        presenter.listener.onError("ChallengeBoard");
        AppLog.logError(t.getLocalizedMessage());
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        // A null body, an unparseable data field, or an exception from onBoardLoaded all
        // fall into the catch and produce onError.
        try {
            AppLog.logError("Challenge Board " + response.body().toString());
            if(response.body().getStatus().equals("success")){
                Gson gson = new Gson();
                // The JSON round trip converts whatever Gson produced for data into the typed
                // board model.
                ChallengeBoardListDO cbldo = gson.fromJson(gson.toJson(response.body().getData()), ChallengeBoardListDO.class);
                presenter.listener.onBoardLoaded(cbldo);
            } else {
                // Reached when the status is any value other than exactly "success", compared
                // case-sensitively.
                presenter.listener.onError("ChallengeBoard");
                AppLog.logDebug("Event Tracking failed");
            }
        } catch (Exception e) {
            presenter.listener.onError("ChallengeBoard");
            AppLog.logError(e.getLocalizedMessage());
        }
    }
}
