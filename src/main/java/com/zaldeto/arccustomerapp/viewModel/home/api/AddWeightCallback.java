/*
 * Handles the reply to the add-weight request that HomeRepository.addWeight enqueues. When the
 * status is "success", the response data goes to AppUtils.postObjectEvent under
 * CustomerAddWeightDO.class. Any other status, a transport failure or an exception is only logged.
 */
package com.zaldeto.arccustomerapp.viewModel.home.api;

import com.zaldeto.arccustomerapp.model.home.CustomerAddWeightDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddWeightCallback implements Callback<BaseResponseDO> {

    /**
     * The repository argument is not stored, so results leave only through AppUtils events and
     * never through the listener.
     */
    public AddWeightCallback(HomeRepository repository) {
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        AppLog.logError(t.getLocalizedMessage());
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try{
            // body() is null for a non-2xx HTTP reply. The call here then throws, the catch below
            // logs it, and no event is posted.
            AppLog.logError(response.body().toString());
            if(response.body().getStatus().equals("success")){
                AppLog.logDebug("Event Tracked");
                AppUtils.postObjectEvent(CustomerAddWeightDO.class,response.body().getData());
            }else{
                AppLog.logDebug("Event Tracking failed");

            }
        }catch(Exception e){
            AppLog.logError(e.getLocalizedMessage());

        }
    }

}
