/*
 * Handles the customer subscription list reply. On "success" it posts the data as an array event
 * typed as List<FCCustomerSubscriptionDO>. Errors go through the Context-taking helpers with
 * appContext, its class name and true.
 */
package com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubscriptionListCallback implements Callback<BaseResponseDO> {
    public SubscriptionListCallback(FitnessCenterRepository repository) {}

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // toString on a null body throws, so a missing body is reported by the catch.
            AppLog.logError("Subscription "+response.body().toString());
            if (response.body().getStatus().equals("success")) {
                // CustomerSubscriptionListType supplies the generic list type that a plain Class
                // object cannot express.
                AppUtils.postArrayEvent(new CustomerSubscriptionListType(this).getType(), response.body().getData());
            } else {
                AppUtils.postErrorFromResponse(response.body(), FitnessCenterRepository.appContext.getClass().getName(), FitnessCenterRepository.appContext, true);
            }
        }catch (Exception e){
            AppUtils.postApiErrorWithClass(e.getLocalizedMessage(), FitnessCenterRepository.appContext.getClass().getName(), FitnessCenterRepository.appContext, true);
        }
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        // Network or conversion failures are reported the same way as exceptions thrown in
        // onResponse.
        AppUtils.postApiErrorWithClass(t.getLocalizedMessage(), FitnessCenterRepository.appContext.getClass().getName(), FitnessCenterRepository.appContext, true);
    }
}
