/*
 * Handles the reply to a post-comment request for the presenter's listener. On a "success" status
 * the body's data field is converted by a JSON round trip into an AddChallengePostCommentDO and
 * passed to onCommentPosted, with no toast. Every failure path calls onError with the tag
 * app_challenge/add-post-comment/ and shows an error toast through ChallengeBO.context.
 */
package com.zaldeto.arccustomerapp.viewModel.challenges.callbacks;

import com.zaldeto.arccustomerapp.model.challenges.AddChallengePostCommentDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddCommentCallback implements Callback<BaseResponseDO> {
    /**
     * Only its listener is used here; the toasts take the static ChallengeBO.context instead.
     */
    public final ChallengeBO presenter;

    public AddCommentCallback(ChallengeBO presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        presenter.listener.onError("app_challenge/add-post-comment/");
        AppLog.logError(t.getLocalizedMessage());
        // A transport failure shows a fixed connection error text, not a message
        // from the server.
        AppUtils.showErrorToast(ChallengeBO.context, "Unable to post comment. Please check your connection and try again.");
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            AppLog.logError("Add Challenge Comment " + response.body().toString());
            if(response.body().getStatus().equals("success")){
                Gson gson = new Gson();
                // Gson serialises getData() back to JSON and parses it as the comment model; a
                // JSON type mismatch makes fromJson throw into the catch.
                AddChallengePostCommentDO acpcdo = gson.fromJson(gson.toJson(response.body().getData()), AddChallengePostCommentDO.class);
                presenter.listener.onCommentPosted(acpcdo);
            } else {
                // The toast shows the server's message before onError runs.
                AppUtils.showErrorToast(ChallengeBO.context, response.body().getMessage());
                presenter.listener.onError("app_challenge/add-post-comment/");
                AppLog.logDebug("Event Tracking failed");
            }
        } catch (Exception e) {
            presenter.listener.onError("app_challenge/add-post-comment/");
            AppLog.logError(e.getLocalizedMessage());
            AppUtils.showErrorToast(ChallengeBO.context, "Comment limit for this particular post has reached its limit");
        }
    }
}
