/*
 * Handles the reply to adding a set. On a "success" status it may toast the server message, then
 * posts the whole body as a BaseResponseDO event. A non-success reply, an exception or a transport
 * failure is posted as an error tagged with the repository's className. Listeners on
 * BaseResponseDO also receive events from GenericWorkoutCallback and DeleteRecordCallback.
 */
package com.zaldeto.arccustomerapp.viewModel.workout.service;

import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddSetCallback implements Callback<BaseResponseDO> {
    public final WorkoutRepository service;

    /**
     * AddSetCallback constructor class.
     * @param service WorkoutRepository
     */
    public AddSetCallback(WorkoutRepository service) {
        this.service = service;
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable error) {
        AppUtils.postApiErrorWithClass(error.getLocalizedMessage(), service.className, AppApplication.appContext, true);

    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        // A null body on an HTTP error throws here and is reported through postApiErrorWithClass.
        try {
            AppLog.logDebug("Add Set "+response.body().toString());
            if (response.body().getStatus().equals("success")) {

                // The toast appears only when AppConstants.defaultValue is non-empty, and it uses
                // the static WorkoutRepository.context.
                if(!AppConstants.defaultValue.equals(""))
                    AppUtils.showInfoToast(WorkoutRepository.context, response.body().getMessage());

                AppUtils.postObjectEvent(BaseResponseDO.class,response.body());

            } else {
                AppUtils.postErrorFromResponse(response.body(), service.className, AppApplication.appContext, true);

            }
        } catch (Exception ex) {
            AppUtils.postApiErrorWithClass(ex.getLocalizedMessage(), service.className, AppApplication.appContext, true);

        }
    }
}
