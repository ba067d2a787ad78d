/*
 * Handles the subscription summary reply. On "success" it posts the data as a
 * SubscriptionSummaryDO event. Otherwise it posts the body as a base-response event, and
 * exceptions or failures as API errors, all tagged with appContext's class name.
 */
package com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo;

import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.SubscriptionSummaryDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubscriptionSummaryCallback implements Callback<BaseResponseDO> {
    public SubscriptionSummaryCallback(FitnessCenterRepository repository) {}

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try{
            // A null body throws during this log call and is routed to the catch.
            AppLog.logError("Subscription Summary " + response.body().toString());
            if (response.body().getStatus().equals("success")) {
                AppUtils.postObjectEvent(SubscriptionSummaryDO.class, response.body().getData());
            }else {
                // Error tagging depends on FitnessCenterRepository.appContext being non-null when
                // the reply arrives.
                AppUtils.postBaseResponseEvent(response.body(), FitnessCenterRepository.appContext.getClass().getName());
            }
        }catch (Exception e){
            AppUtils.postApiError(e.getLocalizedMessage(), FitnessCenterRepository.appContext.getClass().getName());
        }
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        // This is reached only when no HTTP response was obtained or the body could not be
        // converted.
        AppUtils.postApiError(t.getLocalizedMessage(), FitnessCenterRepository.appContext.getClass().getName());
    }
}
