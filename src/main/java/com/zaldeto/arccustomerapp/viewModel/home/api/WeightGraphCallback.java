/*
 * Handles a weight-graph reply. A "success" status posts the data under
 * CustomerWeightGraphDO.class through AppUtils.postObjectEvent. Other statuses, transport failures
 * and exceptions are only logged, so subscribers never receive an error event.
 */
package com.zaldeto.arccustomerapp.viewModel.home.api;

import com.zaldeto.arccustomerapp.model.home.CustomerWeightGraphDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WeightGraphCallback implements Callback<BaseResponseDO> {

    public WeightGraphCallback(HomeRepository repository) {
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        AppLog.logError(t.getLocalizedMessage());
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try{
            // A null body, as for a non-2xx reply, throws here, and the catch below logs it.
            AppLog.logError(response.body().toString());
            if(response.body().getStatus().equals("success")){
                // Only this log text differs from WeightGraphTrackCallback, which otherwise
                // handles the reply the same way.
                AppLog.logDebug("Event Tracked1");
                AppUtils.postObjectEvent(CustomerWeightGraphDO.class,response.body().getData());
            }else{
                AppLog.logDebug("Event Tracking failed");

            }
        }catch(Exception e){
            AppLog.logError(e.getLocalizedMessage());

        }
    }

}
