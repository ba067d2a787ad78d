/*
 * Handles the subscription details reply. On "success" it posts the data as a
 * SubscriptionDetailsDO event. Error paths call the Context-taking AppUtils helpers with
 * appContext, its class name and true, as MembershipCategoryCallback does.
 */
package com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo;

import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.SubscriptionDetailsDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubscriptionDetailsCallback implements Callback<BaseResponseDO> {
    public SubscriptionDetailsCallback(FitnessCenterRepository repository) {}

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try{
            // A null body throws here before the status check and is reported through the catch.
            AppLog.logError("Subscription Detail " + response.body().getData());
            if (response.body().getStatus().equals("success")) {
                AppUtils.postObjectEvent(SubscriptionDetailsDO.class, response.body().getData());
            }else {
                // The whole body is handed over so the helper has the server status and message.
                AppUtils.postErrorFromResponse(response.body(), FitnessCenterRepository.appContext.getClass().getName(), FitnessCenterRepository.appContext, true);
            }
        }catch (Exception e){
            // Exceptions and transport failures share this exact call, so one listener handles
            // both.
            AppUtils.postApiErrorWithClass(e.getLocalizedMessage(), FitnessCenterRepository.appContext.getClass().getName(), FitnessCenterRepository.appContext, true);
        }
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        AppUtils.postApiErrorWithClass(t.getLocalizedMessage(), FitnessCenterRepository.appContext.getClass().getName(), FitnessCenterRepository.appContext, true);
    }
}
