/*
 * Handles a weight-list reply. A "success" status posts the data under CustomerWeightListDO.class
 * through AppUtils.postObjectEvent. Non-success statuses, transport failures and exceptions are
 * only logged, so subscribers hear only of successes.
 */
package com.zaldeto.arccustomerapp.viewModel.home.api;

import com.zaldeto.arccustomerapp.model.home.CustomerWeightListDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WeightListCallback implements Callback<BaseResponseDO> {

    public WeightListCallback(HomeRepository repository) {
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        AppLog.logError(t.getLocalizedMessage());
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try{
            // A null body, as for an HTTP error reply, throws here and lands in the catch without
            // posting anything.
            AppLog.logError(response.body().toString());
            if(response.body().getStatus().equals("success")){
                AppLog.logDebug("Event Tracked");
                AppUtils.postObjectEvent(CustomerWeightListDO.class,response.body().getData());
            }else{
                AppLog.logDebug("Event Tracking failed");

            }
        }catch(Exception e){
            AppLog.logError(e.getLocalizedMessage());

        }
    }

}
