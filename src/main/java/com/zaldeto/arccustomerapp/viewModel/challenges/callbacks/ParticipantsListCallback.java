/*
 * Loads the participant list of a challenge for the presenter's listener. On a "success" status
 * the data field is converted through JSON into a ChallengeTaskParticipantsListDO and passed to
 * onParticipantsLoaded. Transport failures, other statuses, a null body, and parse or listener
 * exceptions call onError with the tag app_challenge/challenge-participants-list/.
 */
package com.zaldeto.arccustomerapp.viewModel.challenges.callbacks;

import com.zaldeto.arccustomerapp.model.challenges.ChallengeTaskParticipantsListDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ParticipantsListCallback implements Callback<BaseResponseDO> {
    public final ChallengeBO presenter;

    public ParticipantsListCallback(ChallengeBO presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        presenter.listener.onError("app_challenge/challenge-participants-list/");
        AppLog.logError(t.getLocalizedMessage());
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            AppLog.logError("Challenge Participants List " + response.body().toString());
            if(response.body().getStatus().equals("success")){
                Gson gson = new Gson();
                // toJson followed by fromJson retypes data as the participants model; a JSON type
                // mismatch throws into the catch.
                ChallengeTaskParticipantsListDO ctpldo = gson.fromJson(gson.toJson(response.body().getData()), ChallengeTaskParticipantsListDO.class);
                presenter.listener.onParticipantsLoaded(ctpldo);
            } else {
                // The status compare is exact and case-sensitive, so only "success" reaches the
                // branch above.
                presenter.listener.onError("app_challenge/challenge-participants-list/");
                AppLog.logDebug("Event Tracking failed");
            }
        } catch (Exception e) {
            presenter.listener.onError("app_challenge/challenge-participants-list/");
            AppLog.logError(e.getLocalizedMessage());
        }
    }
}
