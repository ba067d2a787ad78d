/*
 * Loads a challenge leaderboard for the presenter's listener. A "success" status turns the data
 * field into a ChallengesLeaderBoardDO through a JSON round trip and passes it to
 * onLeaderBoardLoaded. All other outcomes call onError with the tag
 * app_challenge/challenge-leaderboard/ and log the cause.
 */
package com.zaldeto.arccustomerapp.viewModel.challenges.callbacks;

import com.zaldeto.arccustomerapp.model.challenges.ChallengesLeaderBoardDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeaderboardCallback implements Callback<BaseResponseDO> {
    public final ChallengeBO presenter;

    public LeaderboardCallback(ChallengeBO presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        presenter.listener.onError("app_challenge/challenge-leaderboard/");
        AppLog.logError(t.getLocalizedMessage());
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // Reading body() here first means a null body fails before the status check and goes
            // to the catch.
            AppLog.logError("Challenges Leaderboard " + response.body().toString());
            if(response.body().getStatus().equals("success")){
                Gson gson = new Gson();
                ChallengesLeaderBoardDO clbdo = gson.fromJson(gson.toJson(response.body().getData()), ChallengesLeaderBoardDO.class);
                presenter.listener.onLeaderBoardLoaded(clbdo);
            } else {
                // A non-success reply shows nothing; only the tag tells the listener which request
                // failed.
                presenter.listener.onError("app_challenge/challenge-leaderboard/");
                AppLog.logDebug("Event Tracking failed");
            }
        } catch (Exception e) {
            presenter.listener.onError("app_challenge/challenge-leaderboard/");
            AppLog.logError(e.getLocalizedMessage());
        }
    }
}
