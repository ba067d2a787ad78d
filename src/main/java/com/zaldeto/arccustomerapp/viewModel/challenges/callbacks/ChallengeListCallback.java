/*
 * Delivers the challenge list to the presenter's listener. On a "success" status the data field
 * becomes a ChallengeListDO through a JSON round trip and goes to onChallengeListLoaded. Any
 * failure, whether transport, another status, a null body or a parse error, calls onError with the
 * tag ChallengeList and shows no message to the user.
 */
package com.zaldeto.arccustomerapp.viewModel.challenges.callbacks;

import com.zaldeto.arccustomerapp.model.challenges.ChallengeListDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChallengeListCallback implements Callback<BaseResponseDO> {
    /**
     * Its listener receives every outcome of this request.
     */
    public final ChallengeBO presenter;

    public ChallengeListCallback(ChallengeBO presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        presenter.listener.onError("ChallengeList");
        AppLog.logError(t.getLocalizedMessage());
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            AppLog.logError("Challenge List " + response.body().toString());
            // The status must equal "success" exactly; a null status throws into the catch.
            if(response.body().getStatus().equals("success")){
                Gson gson = new Gson();
                ChallengeListDO cldo = gson.fromJson(gson.toJson(response.body().getData()), ChallengeListDO.class);
                presenter.listener.onChallengeListLoaded(cldo);
            } else {
                presenter.listener.onError("ChallengeList");
                AppLog.logDebug("Event Tracking failed");
            }
        } catch (Exception e) {
            presenter.listener.onError("ChallengeList");
            AppLog.logError(e.getLocalizedMessage());
        }
    }
}
