/*
 * Publishes sponsored-feed data as a SponsoredFeedDO event. Rejections go to postBaseResponseEvent
 * and exceptions or network failures go to postApiError, each tagged only with the repository's
 * contextName. Unlike the home-page callbacks, it passes no application Context and no flag.
 */
package com.zaldeto.arccustomerapp.viewModel.home.api;

import com.zaldeto.arccustomerapp.model.home.SponsoredFeedDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SponsoredFeedCallback implements Callback<BaseResponseDO> {

    /**
     * Read only for contextName when posting errors.
     */
    public final HomeRepository repository;

    //Constructor
    public SponsoredFeedCallback(HomeRepository mRepo) {
        this.repository = mRepo;
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // A null body throws here and becomes an API error event.
            AppLog.logError(response.body().toString());
            if (response.body().getStatus().equals("success")) {
                AppUtils.postObjectEvent(SponsoredFeedDO.class, response.body().getData());
            } else {
                // Posts the whole rejected body so that subscribers can read the server's status
                // and message.
                AppUtils.postBaseResponseEvent(response.body(), repository.contextName);
            }
        } catch (Exception e) {
            AppUtils.postApiError(e.getLocalizedMessage(), repository.contextName);
        }
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        // Posts the error before logging it.
        AppUtils.postApiError(t.getLocalizedMessage(), repository.contextName);
        AppLog.logError(t.getLocalizedMessage());
    }
}
