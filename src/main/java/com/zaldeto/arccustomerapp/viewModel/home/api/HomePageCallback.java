/*
 * Publishes the home-page data as a HomePageDO event through AppUtils. Rejected replies,
 * exceptions and network failures are posted as error events tagged with the repository's
 * contextName and the application Context. This follows the same pattern as DanceHomeCallback,
 * differing only in model class and log prefix.
 */
package com.zaldeto.arccustomerapp.viewModel.home.api;

import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.home.HomePageDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomePageCallback implements Callback<BaseResponseDO> {
    public final HomeRepository repository;

    //Constructor
    public HomePageCallback(HomeRepository mRepo) {
        this.repository = mRepo;
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // The body is used without a null check; a non-2xx reply makes this throw, and the
            // catch posts the error.
            AppLog.logError("Home Page " + response.body().toString());
            if (response.body().getStatus().equals("success")) {
                AppUtils.postObjectEvent(HomePageDO.class, response.body().getData());
            } else {
                // The whole body is sent so that the server's own message can appear in the error
                // event.
                AppUtils.postErrorFromResponse(response.body(), repository.contextName, AppApplication.appContext, true);
            }
        } catch (Exception e) {
            // The exception's localized message becomes the error text, and it may be null.
            AppUtils.postApiErrorWithClass(e.getLocalizedMessage(), repository.contextName, AppApplication.appContext, true);
        }
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        // Posting before logging means subscribers are notified even when there is no failure
        // message.
        AppUtils.postApiErrorWithClass(t.getLocalizedMessage(), repository.contextName, AppApplication.appContext, true);
        AppLog.logError(t.getLocalizedMessage());
    }
}
