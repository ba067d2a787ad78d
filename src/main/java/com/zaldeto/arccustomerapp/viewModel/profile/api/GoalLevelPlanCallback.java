/*
 * Handles the reply to a goal-level workout plan request. A "success" status posts the payload as
 * a GoalLevelWorkoutPlanDO event. A non-success status, an exception (including the one from a
 * null body on a non-2xx reply) or a network failure is reported through AppUtils with the class
 * name of the static ProfileRepository.context. The repository passed to the constructor is not
 * stored.
 */
package com.zaldeto.arccustomerapp.viewModel.profile.api;

import com.zaldeto.arccustomerapp.model.profile.GoalLevelWorkoutPlanDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GoalLevelPlanCallback implements Callback<BaseResponseDO> {
    public GoalLevelPlanCallback(ProfileRepository profileRepository) {
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        AppUtils.postApiErrorWithClass(t.getLocalizedMessage(),ProfileRepository.context.getClass().getName(),ProfileRepository.context,true);

    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try{
            if (response.body().getStatus().equals("success")){
                AppUtils.postObjectEvent(GoalLevelWorkoutPlanDO.class,response.body().getData());
            }else {
                AppUtils.postErrorFromResponse(response.body(),ProfileRepository.context.getClass().getName(),ProfileRepository.context,true);
            }
        }catch (Exception e){
            AppUtils.postApiErrorWithClass(e.getLocalizedMessage(),ProfileRepository.context.getClass().getName(),ProfileRepository.context,true);

        }
    }
}
