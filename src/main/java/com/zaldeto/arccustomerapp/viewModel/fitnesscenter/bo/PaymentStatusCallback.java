/*
 * Handles the payment status reply. On "success" it posts the data as a PaymentStatusDO event. A
 * non-success status, an exception or a transport failure posts an error tagged with
 * FitnessCenterRepository.appContext's class name.
 */
package com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo;

import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.PaymentStatusDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentStatusCallback implements Callback<BaseResponseDO> {
    public PaymentStatusCallback(FitnessCenterRepository repository) {}

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try{
                // Nothing is logged before this check, so a null body throws here and goes to the
                // catch.
                if (response.body().getStatus().equals("success")) {
                    // Calling toString on the data sends a null payload to the catch instead of
                    // posting an empty success event.
                    AppLog.logError("Jordan: " + response.body().getData().toString());
                    AppUtils.postObjectEvent(PaymentStatusDO.class, response.body().getData());
                } else {
                    AppUtils.postBaseResponseEvent(response.body(), FitnessCenterRepository.appContext.getClass().getName());
                }
        }catch (Exception e){
            // Both exceptions and failures pass only the localized message string, not the
            // throwable.
            AppUtils.postApiError(e.getLocalizedMessage(), FitnessCenterRepository.appContext.getClass().getName());
        }
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        AppUtils.postApiError(t.getLocalizedMessage(), FitnessCenterRepository.appContext.getClass().getName());
    }
}
