/*
 * Publishes the dance home-page data as a DanceHomeDO event through AppUtils instead of through a
 * listener. Rejected replies, exceptions and network failures are each posted as error events
 * tagged with the repository's contextName and the application Context.
 */
package com.zaldeto.arccustomerapp.viewModel.home.api;

import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.course.DanceHomeDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DanceHomeCallback implements Callback<BaseResponseDO> {
    public final HomeRepository repository;

    //Constructor
    public DanceHomeCallback(HomeRepository mRepo) {
        this.repository = mRepo;
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // A null body throws here and is posted as an error event by the catch.
            AppLog.logError(" Dance Home Page " + response.body().toString());
            if (response.body().getStatus().equals("success")) {
                AppUtils.postObjectEvent(DanceHomeDO.class, response.body().getData());
            } else {
                // Passes the whole rejected body so the error event can carry the server's status
                // and message.
                AppUtils.postErrorFromResponse(response.body(), repository.contextName, AppApplication.appContext, true);
            }
        } catch (Exception e) {
            // Covers a null body, a null status and failures inside postObjectEvent.
            AppUtils.postApiErrorWithClass(e.getLocalizedMessage(), repository.contextName, AppApplication.appContext, true);
        }
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        // Posts the error before logging it, so subscribers are told even if logging fails.
        AppUtils.postApiErrorWithClass(t.getLocalizedMessage(), repository.contextName, AppApplication.appContext, true);
        AppLog.logError(t.getLocalizedMessage());
    }
}
