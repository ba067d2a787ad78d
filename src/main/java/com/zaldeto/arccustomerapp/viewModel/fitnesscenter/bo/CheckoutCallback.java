/*
 * Handles the checkout reply. On "success" the data payload goes out as a CheckoutDO event. A
 * non-success status, an exception or a transport failure posts an error tagged with
 * owner.contextName.
 */
package com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo;

import com.zaldeto.arccustomerapp.model.workout.CheckoutDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckoutCallback implements Callback<BaseResponseDO> {
    /**
     * Kept only to supply contextName for error events.
     */
    public final FitnessCenterRepository owner;

    public CheckoutCallback(FitnessCenterRepository owner){
        this.owner=owner;
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try{
            // This uses debug-level logging; a null body throws here before any status check
            // happens.
            AppLog.logDebug("Checkout resp "+response.body().toString() + " " + response.body().getMessage());
            if (response.body().getStatus().equals("success")){
                AppUtils.postObjectEvent(CheckoutDO.class, response.body().getData());
            }else {
                AppUtils.postBaseResponseEvent(response.body(),owner.contextName);
            }

        }catch (Exception e){
            // Catches null bodies and any failure inside the posting calls alike.
            AppUtils.postApiError(e.getLocalizedMessage(),owner.contextName);
        }
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        AppUtils.postApiError(t.getLocalizedMessage(),owner.contextName);
    }
}
