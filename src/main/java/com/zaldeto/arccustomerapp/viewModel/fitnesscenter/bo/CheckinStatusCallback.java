/*
 * Handles the check-in status reply. It posts the data as a CheckinDO event on "success", so
 * listeners see it the same way as a check-in result. Otherwise it posts errors tagged with
 * owner.contextName.
 */
package com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo;

import com.zaldeto.arccustomerapp.model.fitnesscenter.CheckinDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckinStatusCallback implements Callback<BaseResponseDO> {

    /**
     * Kept only so error events carry the repository's contextName.
     */
    public final FitnessCenterRepository owner;

    public CheckinStatusCallback(FitnessCenterRepository owner){
        this.owner=owner;
    }
    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try{
            // A null body makes this line throw, which sends the reply to the catch as an API
            // error.
            AppLog.logError("Data "+response.body().getMessage());
            if (response.body().getStatus().equals("success")){
                AppUtils.postObjectEvent(CheckinDO.class, response.body().getData());
            }else {
                AppUtils.postBaseResponseEvent(response.body(),owner.contextName);
            }
        }catch (Exception e){
            AppUtils.postApiError(e.getLocalizedMessage(),owner.contextName);
        }
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        AppUtils.postApiError(t.getLocalizedMessage(),owner.contextName);
    }
}
