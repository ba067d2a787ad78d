/*
 * Handles the goal-list reply. A "success" status sends the data to AppUtils.postObjectEvent under
 * CustomerGoalListDO.class. Non-success replies, transport failures and exceptions are logged
 * without posting anything, so subscribers hear only of successes.
 */
package com.zaldeto.arccustomerapp.viewModel.home.api;

import com.zaldeto.arccustomerapp.model.home.CustomerGoalListDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GoalListTrackCallback implements Callback<BaseResponseDO> {

    public GoalListTrackCallback(HomeRepository repository) {
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        AppLog.logError(t.getLocalizedMessage());
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try{
            // body() is null for a non-2xx HTTP reply. The exception this causes is caught below
            // and only logged.
            AppLog.logError(response.body().toString());
            if(response.body().getStatus().equals("success")){
                AppLog.logDebug("Event Tracked");
                AppUtils.postObjectEvent(CustomerGoalListDO.class,response.body().getData());
            }else{
                AppLog.logDebug("Event Tracking failed");
            }
        }catch(Exception e){
            AppLog.logError(e.getLocalizedMessage());
        }
    }

}
