/*
 * Handles the reply to recording an exercise and reports only to WorkoutRepository's
 * recordCallback, posting no bus events. A "success" status may toast the server message, then
 * parses the data into a RecordDO for onRecordLoaded. A non-success reply, an exception or a
 * transport failure calls onRecordError with the "record-exercise/" tag. When recordCallback is
 * null, results are dropped apart from the toast.
 */
package com.zaldeto.arccustomerapp.viewModel.workout.service;

import com.zaldeto.arccustomerapp.model.workout.RecordDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecordExerciseCallback implements Callback<BaseResponseDO> {
    public final WorkoutRepository service;

    /**
     * RecordExerciseCallback constructor class.
     * @param service WorkoutRepository
     */
    public RecordExerciseCallback(WorkoutRepository service) {
        this.service = service;
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable error) {
        // Unlike the bus-based callbacks, a transport failure here posts no error event.
        if (service.recordCallback != null)
            service.recordCallback.onRecordError("record-exercise/");
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // A null body from an HTTP error status throws here and reaches onRecordError in the
            // catch.
            AppLog.logDebug("Add Set "+response.body().toString());
            if (response.body().getStatus().equals("success")) {

                // The toast appears only when AppConstants.defaultValue is non-empty, and it uses
                // the static WorkoutRepository.context.
                if(!AppConstants.defaultValue.equals(""))
                    AppUtils.showInfoToast(WorkoutRepository.context, response.body().getMessage());

                Gson gson = new Gson();
                // A parse failure here lands in the catch and reports onRecordError.
                RecordDO recordDO = gson.fromJson(gson.toJson(response.body().getData()), RecordDO.class);

                if (service.recordCallback != null)
                    service.recordCallback.onRecordLoaded(recordDO);

            } else {
                if (service.recordCallback != null)
                    service.recordCallback.onRecordError("record-exercise/");

            }
        } catch (Exception ex) {
            // Also reached if onRecordLoaded throws, so a single response can produce
            // onRecordLoaded followed by onRecordError.
            if (service.recordCallback != null)
                service.recordCallback.onRecordError("record-exercise/");
        }
    }
}
