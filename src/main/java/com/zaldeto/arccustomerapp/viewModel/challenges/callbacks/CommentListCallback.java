/*
 * Loads a post's comments for the presenter's listener. On a "success" status the data field
 * becomes a ChallengePostCommentDO through a JSON round trip and goes to onCommentLoaded. Every
 * failure calls onError with the tag app_challenge/comment-list/, and the tag is the same on the
 * transport, status and exception paths.
 */
package com.zaldeto.arccustomerapp.viewModel.challenges.callbacks;

import com.zaldeto.arccustomerapp.model.challenges.ChallengePostCommentDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommentListCallback implements Callback<BaseResponseDO> {
    public final ChallengeBO presenter;

    public CommentListCallback(ChallengeBO presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        presenter.listener.onError("app_challenge/comment-list/");
        AppLog.logError(t.getLocalizedMessage());
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // A null body throws here and reaches onError through the catch.
            AppLog.logError("Challenge Comments Lists " + response.body().toString());
            if(response.body().getStatus().equals("success")){
                Gson gson = new Gson();
                // Only the converted data reaches the listener; the status and message stay
                // behind.
                ChallengePostCommentDO cpcdo = gson.fromJson(gson.toJson(response.body().getData()), ChallengePostCommentDO.class);
                presenter.listener.onCommentLoaded(cpcdo);
            } else {
                presenter.listener.onError("app_challenge/comment-list/");
                AppLog.logDebug("Event Tracking failed");
            }
        } catch (Exception e) {
            presenter.listener.onError("app_challenge/comment-list/");
            AppLog.logError(e.getLocalizedMessage());
        }
    }
}
