/*
 * Handles the reply to the previous exercise log request. On a "success" status it posts the raw
 * data under ExercisesLogDO.class, then gives recordCallback.onLogLoaded a parsed ExercisesLogDO.
 * Otherwise it calls onRecordError with the "previous-record-exercise/" tag and posts an error
 * tagged with className. No path checks recordCallback for null, so WorkoutRepository must set it
 * before this call is made.
 */
package com.zaldeto.arccustomerapp.viewModel.workout.service;

import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.workout.logs.ExercisesLogDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExerciseLogsCallback implements Callback<BaseResponseDO> {
    public final WorkoutRepository service;


    /**
     * ExerciseLogsCallback constructor class.
     *
     * @param service WorkoutRepository
     */
    public ExerciseLogsCallback(WorkoutRepository service) {
        this.service = service;
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable error) {
        // A null recordCallback throws here, before the error event is posted.
        service.recordCallback.onRecordError("previous-record-exercise/");

        AppUtils.postApiErrorWithClass(error.getLocalizedMessage(), service.className, AppApplication.appContext, true);
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // A null body from an HTTP error status throws here and goes to the catch.
            AppLog.logError("Data getWOLogs"+response.body().toString());
            if (response.body().getStatus().equals("success")) {
                // Posted before parsing. A later parse failure, or a throw from onLogLoaded, still
                // ends in onRecordError after this event was sent.
                AppUtils.postObjectEvent(ExercisesLogDO.class, response.body().getData());
                Gson gson = new Gson();
                // Writing getData() back to JSON and parsing it converts the loosely typed payload
                // into ExercisesLogDO. The event above carries the unconverted data.
                ExercisesLogDO exercisesLogDO = gson.fromJson(gson.toJson(response.body().getData()), ExercisesLogDO.class);
                service.recordCallback.onLogLoaded(exercisesLogDO);

            } else {
                service.recordCallback.onRecordError("previous-record-exercise/");
                AppUtils.postErrorFromResponse(response.body(), service.className, AppApplication.appContext, true);
            }
        } catch (Exception ex) {
            service.recordCallback.onRecordError("previous-record-exercise/");
            AppUtils.postApiErrorWithClass(ex.getLocalizedMessage(), service.className, AppApplication.appContext, true);

        }
    }
}
