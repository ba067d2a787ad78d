/*
 * Receives the reply to HomeRepository.deleteWeight. A "success" status posts the entire
 * BaseResponseDO under BaseResponseDO.class through AppUtils, so subscribers get the status along
 * with the data. Any other outcome is only logged.
 */
package com.zaldeto.arccustomerapp.viewModel.home.api;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeleteWeightCallback implements Callback<BaseResponseDO> {

    public DeleteWeightCallback(HomeRepository repository) {
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        AppLog.logError(t.getLocalizedMessage());
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try{
            AppLog.logError(response.body().toString());
            // The match is exact and case-sensitive, so a status of "Success" takes the failure
            // branch.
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
