/*
 * Handles the traffic details reply. On "success" it logs the body and posts the data as a
 * TrafficDetailsDO event. A non-success status, an exception or a transport failure posts an error
 * with owner.contextName.
 */
package com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo;

import com.zaldeto.arccustomerapp.model.home.TrafficDetailsDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TrafficDetailsCallback implements Callback<BaseResponseDO> {

    /**
     * Kept only to read contextName for tagging error events.
     */
    public final FitnessCenterRepository owner;

    public TrafficDetailsCallback(FitnessCenterRepository owner){
        this.owner=owner;
    }
    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try{
            // The status check comes first here, so a null body throws before any logging.
            if (response.body().getStatus().equals("success")){
                AppLog.logError(response.body().toString());
                AppUtils.postObjectEvent(TrafficDetailsDO.class, response.body().getData());
            }else {
                AppUtils.postBaseResponseEvent(response.body(),owner.contextName);
            }
        }catch (Exception e){
            // The same handler covers null bodies and failures thrown by the posting calls.
            AppUtils.postApiError(e.getLocalizedMessage(),owner.contextName);
        }
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        AppUtils.postApiError(t.getLocalizedMessage(),owner.contextName);
    }
}
