/*
 * Handles a reply that carries only a generic status. When the status is "success", the whole
 * BaseResponseDO, not just its data, is posted through AppUtils.postObjectEvent under
 * BaseResponseDO.class. Other statuses and transport failures are only logged.
 */
package com.zaldeto.arccustomerapp.viewModel.home.api;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaseResponseTrackCallback implements Callback<BaseResponseDO> {

    public BaseResponseTrackCallback(HomeRepository repository) {
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        AppLog.logError(t.getLocalizedMessage());
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try{
            // A null body or a null status throws here and falls to the catch, so no event is
            // posted for that reply.
            AppLog.logError(response.body().toString());
            if(response.body().getStatus().equals("success")){
                AppLog.logDebug("Event Tracked");
                AppUtils.postObjectEvent(BaseResponseDO.class,response.body());
            }else{
                AppLog.logDebug("Event Tracking failed");
            }
        }catch(Exception e){
            AppLog.logError(e.getLocalizedMessage());
        }
    }

}
