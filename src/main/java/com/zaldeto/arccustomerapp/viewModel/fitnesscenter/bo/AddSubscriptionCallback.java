/*
 * Handles the add-subscription reply. A "success" status posts only the data payload as an
 * AddSubscriptionDO event. Any other status, or any exception, posts an error tagged with
 * FitnessCenterRepository.appContext's class name.
 */
package com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo;

import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.AddSubscriptionDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddSubscriptionCallback implements Callback<BaseResponseDO> {
    public AddSubscriptionCallback(FitnessCenterRepository repository) {}

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try{

            // Logging comes before the status check, so a null body fails here and goes straight
            // to the catch.
            AppLog.logError("Add Subscription " + response.body().getData());
            if (response.body().getStatus().equals("success")) {
                AppUtils.postObjectEvent(AddSubscriptionDO.class, response.body().getData());
            }else {
                // Reading appContext here requires the repository to have set it before any reply
                // arrives.
                AppUtils.postBaseResponseEvent(response.body(), FitnessCenterRepository.appContext.getClass().getName());
            }
        }catch (Exception e){
            AppUtils.postApiError(e.getLocalizedMessage(), FitnessCenterRepository.appContext.getClass().getName());
        }
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        AppUtils.postApiError(t.getLocalizedMessage(), FitnessCenterRepository.appContext.getClass().getName());
    }
}
