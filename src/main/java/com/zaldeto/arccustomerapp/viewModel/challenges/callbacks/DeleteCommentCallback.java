/*
 * Reports the result of deleting a comment to the presenter's listener, using onJoinResponse as
 * its success hook. A "success" status passes a JSON copy of the whole body there. A transport
 * failure, another status, a null body or any exception calls onError with the tag
 * app_challenge/delete-comment/.
 */
package com.zaldeto.arccustomerapp.viewModel.challenges.callbacks;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeleteCommentCallback implements Callback<BaseResponseDO> {
    public final ChallengeBO presenter;

    public DeleteCommentCallback(ChallengeBO presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        // The tag is the same string used on the other failure paths, so a listener cannot tell
        // them apart by tag.
        presenter.listener.onError("app_challenge/delete-comment/");
        AppLog.logError(t.getLocalizedMessage());
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        // Exceptions thrown by onJoinResponse are caught here too, so the listener can then
        // receive both that call and onError.
        try {
            AppLog.logError("Delete Challenge Comment " + response.body().toString());
            if(response.body().getStatus().equals("success")){
                Gson gson = new Gson();
                // Gson builds a new BaseResponseDO from the body's JSON, so the listener does not
                // hold the Retrofit body object.
                BaseResponseDO cpcdo = gson.fromJson(gson.toJson(response.body()), BaseResponseDO.class);
                presenter.listener.onJoinResponse(cpcdo);
            } else {
                presenter.listener.onError("app_challenge/delete-comment/");
                AppLog.logDebug("Event Tracking failed");
            }
        } catch (Exception e) {
            presenter.listener.onError("app_challenge/delete-comment/");
            AppLog.logError(e.getLocalizedMessage());
        }
    }
}
