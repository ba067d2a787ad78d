/*
 * Handles a weight-graph reply in the same way as WeightGraphCallback. A "success" status posts
 * the data under CustomerWeightGraphDO.class, so subscribers of that class cannot tell which of
 * the two callbacks produced an event. Everything else is only logged.
 */
package com.zaldeto.arccustomerapp.viewModel.home.api;

import com.zaldeto.arccustomerapp.model.home.CustomerWeightGraphDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WeightGraphTrackCallback implements Callback<BaseResponseDO> {

    public WeightGraphTrackCallback(HomeRepository repository) {
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        AppLog.logError(t.getLocalizedMessage());
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try{
            // body() is null for a non-2xx HTTP reply. The exception this raises is caught below
            // and no event is posted.
            AppLog.logError(response.body().toString());
            if(response.body().getStatus().equals("success")){
                AppLog.logDebug("Event Tracked");
                AppUtils.postObjectEvent(CustomerWeightGraphDO.class,response.body().getData());
            }else{
                AppLog.logDebug("Event Tracking failed");

            }
        }catch(Exception e){
            AppLog.logError(e.getLocalizedMessage());

        }
    }

}
