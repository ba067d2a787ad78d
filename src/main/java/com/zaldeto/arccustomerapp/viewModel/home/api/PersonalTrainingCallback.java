/*
 * Handles the reply requested by HomeRepository.loadPersonalTraining. A "success" status posts the
 * data under PersonalTrainingDO.class. A non-success reply posts the whole body through
 * AppUtils.postBaseResponseEvent, and a transport failure goes through AppUtils.postApiError. Both
 * error paths are tagged with the repository's contextName.
 */
package com.zaldeto.arccustomerapp.viewModel.home.api;

import com.zaldeto.arccustomerapp.model.personalTraining.PersonalTrainingDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonalTrainingCallback implements Callback<BaseResponseDO> {

    /**
     * Kept only for its contextName, which is read when an error is posted.
     */
    public final HomeRepository repository;

    public PersonalTrainingCallback(HomeRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        // The error is posted before it is logged, and it carries contextName so it can be matched
        // to the repository that made the request.
        AppUtils.postApiError(t.getLocalizedMessage(), repository.contextName);
        AppLog.logError(t.getLocalizedMessage());
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try{
            AppLog.logError("Personal Training "+response.body().toString());
            if(response.body().getStatus().equals("success")){
                AppUtils.postObjectEvent(PersonalTrainingDO.class,response.body().getData());
            }else{
                AppLog.logDebug("Event Personal Training failed");
                AppUtils.postBaseResponseEvent(response.body(), repository.contextName);
            }
        }catch(Exception e){
            // Exceptions such as a null body are only logged. Unlike the other two failure paths,
            // they post no event.
            AppLog.logError(e.getLocalizedMessage());
        }
    }

}
