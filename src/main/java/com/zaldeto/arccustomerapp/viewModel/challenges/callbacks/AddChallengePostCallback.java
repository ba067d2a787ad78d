/*
 * Turns the result of a challenge post submission into calls on the presenter's listeners. Every
 * failure path calls listener.onError with the tag AddChallengePost and, if responseListener is
 * set, onActionError with a BaseResponseDO holding a message; a success status reaches only
 * responseListener.onActionSuccess.
 */
package com.zaldeto.arccustomerapp.viewModel.challenges.callbacks;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddChallengePostCallback implements Callback<BaseResponseDO> {
    /**
     * listener is used here without a null check; responseListener may be null, and then it is
     * skipped.
     */
    public final ChallengeBO presenter;

    public AddChallengePostCallback(ChallengeBO presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        presenter.listener.onError("AddChallengePost");
        if(presenter.responseListener != null) {
            BaseResponseDO brdo = new BaseResponseDO();
            brdo.setMessage("Failed to submit the post. The internet connection seems to be weak, please try again with a stable internet connection");
            presenter.responseListener.onActionError(brdo);
        }
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // A null body throws here, so it ends in the catch with the generic retry message.
            AppLog.logError("Add Challenge " + response.body().toString());
            if(response.body().getStatus().equals("success")){
                Gson gson = new Gson();
                // The Gson round trip gives the listener a new BaseResponseDO copied through JSON,
                // not the body object itself.
                BaseResponseDO cpcdo = gson.fromJson(gson.toJson(response.body()), BaseResponseDO.class);
                if(presenter.responseListener != null) {
                    presenter.responseListener.onActionSuccess(cpcdo);
                }
            } else {
                presenter.listener.onError("AddChallengePost");
                if(presenter.responseListener != null) {
                    Gson gson = new Gson();
                    // Any status other than exactly "success" lands in this branch, and the
                    // server's own message travels to onActionError.
                    BaseResponseDO cpcdo = gson.fromJson(gson.toJson(response.body()), BaseResponseDO.class);
                    presenter.responseListener.onActionError(cpcdo);
                }
            }
        } catch (Exception e) {
            presenter.listener.onError("AddChallengePost");
            if(presenter.responseListener != null) {
                BaseResponseDO brdo = new BaseResponseDO();
                brdo.setMessage("Failed to submit the post, please retry again in sometime");
                presenter.responseListener.onActionError(brdo);
            }
        }
    }
}
