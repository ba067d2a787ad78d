/*
 * Receives the requested-session list that HomeRepository.loadRequestPtSessionList asks for. On a
 * "success" status its data is posted under RequestSessionListDO.class through
 * AppUtils.postObjectEvent. Failures are logged only, so callers get no error event.
 */
package com.zaldeto.arccustomerapp.viewModel.home.api;

import com.zaldeto.arccustomerapp.model.personalTraining.RequestSessionListDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestSessionListCallback implements Callback<BaseResponseDO> {

    public RequestSessionListCallback(HomeRepository repository) {
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        AppLog.logError(t.getLocalizedMessage());
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try{
            // Throws if body() is null, as it is for an HTTP error reply. The catch logs the
            // exception and nothing is posted.
            AppLog.logError("Personal Training "+response.body().toString());
            if(response.body().getStatus().equals("success")){
                AppUtils.postObjectEvent(RequestSessionListDO.class,response.body().getData());
            }else{
                AppLog.logDebug("Event Personal Training failed");
            }
        }catch(Exception e){
            AppLog.logError(e.getLocalizedMessage());
        }
    }

}
