/*
 * Handles the checkout-details reply. On "success" it posts the data as a CheckoutDetailsDO event.
 * Any other status, an exception or a network failure posts an error carrying owner.contextName.
 */
package com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo;

import com.zaldeto.arccustomerapp.model.workout.CheckoutDetailsDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckoutDetailsCallback implements Callback<BaseResponseDO> {
    /**
     * Kept only to supply contextName for error events.
     */
    public final FitnessCenterRepository owner;

    public CheckoutDetailsCallback(FitnessCenterRepository owner){
        this.owner=owner;
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try{
            // toString on a null body throws here, so that case is reported through the catch.
            AppLog.logDebug("Checkout details resp, " +response.body().toString());
            if (response.body().getStatus().equals("success")){
                AppUtils.postObjectEvent(CheckoutDetailsDO.class, response.body().getData());
            }else {
                AppUtils.postBaseResponseEvent(response.body(),owner.contextName);
            }

        }catch (Exception e){
            // The localized message may be null for some exceptions; it is passed through
            // unchanged.
            AppUtils.postApiError(e.getLocalizedMessage(),owner.contextName);
        }
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        AppUtils.postApiError(t.getLocalizedMessage(),owner.contextName);
    }
}
