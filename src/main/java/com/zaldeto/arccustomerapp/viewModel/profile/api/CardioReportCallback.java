/*
 * Handles the reply to the request queued by ProfileRepository.loadCardioReport. A "success"
 * status posts the payload as a WorkoutReportDO event, the same event class that WoReportCallback
 * and RunningReportCallback post. A non-success status, an exception or a network failure is
 * reported through AppUtils with the class name of the static ProfileRepository.context.
 */
package com.zaldeto.arccustomerapp.viewModel.profile.api;

import com.zaldeto.arccustomerapp.model.profile.WorkoutReportDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CardioReportCallback implements Callback<BaseResponseDO> {
    public CardioReportCallback(ProfileRepository profileRepository) {
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        AppUtils.postApiErrorWithClass(t.getLocalizedMessage(),ProfileRepository.context.getClass().getName(),ProfileRepository.context,true);

    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try{
            // This checks the Response, not its body. A null body from a non-2xx reply still
            // throws on the next line, and the catch reports it.
            if (response!=null){
                AppLog.logWtf(response.body().toString());
            }
            if (response.body().getStatus().equals("success")){
                AppUtils.postObjectEvent(WorkoutReportDO.class,response.body().getData());
            }else {
                AppUtils.postErrorFromResponse(response.body(),ProfileRepository.context.getClass().getName(),ProfileRepository.context,true);

            }
        }catch (Exception e){
            AppUtils.postApiErrorWithClass(e.getLocalizedMessage(),
                    ProfileRepository.context.getClass().getName(),ProfileRepository.context,true);
        }
    }
}
