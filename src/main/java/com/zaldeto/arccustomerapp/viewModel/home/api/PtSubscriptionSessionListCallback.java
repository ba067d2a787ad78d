/*
 * Handles a PT subscription session-list reply. A "success" status posts the data under
 * PtSubscriptionSessionListDO.class through AppUtils.postObjectEvent. Anything else, including a
 * transport failure, is only logged.
 */
package com.zaldeto.arccustomerapp.viewModel.home.api;

import com.zaldeto.arccustomerapp.model.personalTraining.PtSubscriptionSessionListDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PtSubscriptionSessionListCallback implements Callback<BaseResponseDO> {

    /**
     * The repository is not stored, so no contextName is attached and nothing reaches the
     * listener.
     */
    public PtSubscriptionSessionListCallback(HomeRepository repository) {
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        AppLog.logError(t.getLocalizedMessage());
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try{
            // A null body, as for a non-2xx reply, throws here and is caught below without posting
            // anything.
            AppLog.logError(response.body().toString());
            if(response.body().getStatus().equals("success")){
                AppUtils.postObjectEvent(PtSubscriptionSessionListDO.class,response.body().getData());
            }else{
                AppLog.logDebug("Event Tracking failed");

            }
        }catch(Exception e){
            AppLog.logError(e.getLocalizedMessage());

        }
    }

}
