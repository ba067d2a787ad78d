/*
 * Handles the reply to HomeRepository.acceptOrRejectPtSession. A "success" status posts the data
 * under PersonalTrainingDO.class, the same class PersonalTrainingCallback posts. A non-success
 * body goes to AppUtils.postBaseResponseEvent and a transport failure to AppUtils.postApiError,
 * each tagged with the repository's contextName.
 */
package com.zaldeto.arccustomerapp.viewModel.home.api;

import com.zaldeto.arccustomerapp.model.personalTraining.PersonalTrainingDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonalTrainingTrackCallback implements Callback<BaseResponseDO> {

    /**
     * Kept so that the error events it posts carry the requesting repository's contextName.
     */
    public final HomeRepository repository;

    public PersonalTrainingTrackCallback(HomeRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        AppUtils.postApiError(t.getLocalizedMessage(), repository.contextName);
        AppLog.logError(t.getLocalizedMessage());
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try{
            AppLog.logError(response.body().toString());
            if(response.body().getStatus().equals("success")){
                AppUtils.postObjectEvent(PersonalTrainingDO.class,response.body().getData());
            }else{
                AppLog.logDebug("Event Tracking failed");
                AppUtils.postBaseResponseEvent(response.body(), repository.contextName);

            }
        }catch(Exception e){
            // Exceptions inside onResponse, including a null body from an HTTP error reply, are
            // logged and post no event.
            AppLog.logError(e.getLocalizedMessage());

        }
    }

}
