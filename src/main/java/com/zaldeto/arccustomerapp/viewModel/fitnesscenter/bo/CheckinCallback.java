/*
 * Handles the check-in reply. On "success" it may show the server message as a toast, then posts
 * the data as a CheckinDO event. Errors are tagged with the owning repository's contextName rather
 * than appContext's class name.
 */
package com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo;

import android.widget.Toast;

import com.zaldeto.arccustomerapp.model.fitnesscenter.CheckinDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckinCallback implements Callback<BaseResponseDO> {

    /**
     * Kept only to read contextName for error events.
     */
    public final FitnessCenterRepository owner;

    public CheckinCallback( FitnessCenterRepository owner){
        this.owner=owner;
    }
    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try{
            AppLog.logError("Data "+response.body().getMessage() + " " + response.body().toString());
            if (response.body().getStatus().equals("success")){
                // The toast appears only when a member id is set, which means a non-empty string;
                // the event below is posted either way.
                if(!AppConstants.memberId.equals("")){
                    // Retrofit on Android calls back on the main thread, which allows a toast to
                    // be shown directly from this callback.
                    AppUtils.showToastWithDuration(FitnessCenterRepository.appContext, response.body().getMessage(), Toast.LENGTH_LONG);
                }
                AppUtils.postObjectEvent(CheckinDO.class, response.body().getData());
            }else {
                AppUtils.postBaseResponseEvent(response.body(),owner.contextName);
            }
        }catch (Exception e){
            // This catch also covers a null body or a null status, since both are dereferenced in
            // the try.
            AppUtils.postApiError(e.getLocalizedMessage(),owner.contextName);
        }
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        AppUtils.postApiError(t.getLocalizedMessage(),owner.contextName);
    }
}
