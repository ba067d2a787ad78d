package com.zaldeto.arccustomerapp.viewModel.community.bo;

import com.zaldeto.arccustomerapp.model.community.ClientProfileDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Turns the profile response into a ClientProfileDO for the presenter's callback. Every failure
 * path ends in onError, including a null body, a non-success status and a failed call.
 */
public class UserProfileCallback implements Callback<BaseResponseDO> {
    public final CommunityApi presenter;

    public UserProfileCallback(CommunityApi presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            AppLog.logError(response.body().toString());
            // A null body or status throws here and is reported through the catch below.
            if (response.body().getStatus().equals("success")) {
                Gson gson = new Gson();
                // The untyped data payload is written back to JSON and read again to get a typed
                // ClientProfileDO.
                ClientProfileDO clientProfileDO =
                        gson.fromJson(gson.toJson(response.body().getData()),
                                ClientProfileDO.class);
                presenter.callback.onProfile(clientProfileDO);
            } else {
                presenter.callback.onError();
            }
        } catch (Exception ex) {
            // Exceptions are swallowed, so the caller only ever sees onError and never the cause.
            presenter.callback.onError();

        }
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        presenter.callback.onError();
        AppLog.logError(t.getLocalizedMessage());
    }

}
