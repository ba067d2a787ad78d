/*
 * Handles the reply to deleting an exercise record and reports both to the event bus and to
 * WorkoutRepository's optional recordCallback. Success posts the body as a BaseResponseDO event,
 * then passes a re-parsed copy to recordCallback.onResponse. A non-success reply, an exception or
 * a transport failure calls onRecordError with the "record-exercise-delete/" tag and posts an
 * error tagged with className. When recordCallback is null, only the events are posted.
 */
package com.zaldeto.arccustomerapp.viewModel.workout.service;

import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeleteRecordCallback implements Callback<BaseResponseDO> {
    public final WorkoutRepository service;


    /**
     * DeleteRecordCallback constructor class.
     * @param service WorkoutRepository
     */
    public DeleteRecordCallback(WorkoutRepository service) {
        this.service = service;
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable error) {
        // On every failure path onRecordError runs before the error event is posted.
        if (service.recordCallback != null)
            service.recordCallback.onRecordError("record-exercise-delete/");

        AppUtils.postApiErrorWithClass(error.getLocalizedMessage(), service.className, AppApplication.appContext, true);
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        // A null body from an HTTP error throws on the first call below and takes the catch path.
        try {
            AppLog.logDebug(response.body().toString());
            if (response.body().getStatus().equals("success")) {
                // Posted before the Gson round trip. A later failure then adds onRecordError and an
                // error event after this success event.
                AppUtils.postObjectEvent(BaseResponseDO.class, response.body());
                Gson gson = new Gson();
                // The Gson round trip builds a new BaseResponseDO, so recordCallback gets a
                // different object from the one posted on the bus.
                BaseResponseDO responseDO = gson.fromJson(gson.toJson(response.body()), BaseResponseDO.class);

                if (service.recordCallback != null)
                    service.recordCallback.onResponse(responseDO);

            } else {

                // A non-success reply keeps the same order as a failure: the callback first, then
                // the error event.
                if (service.recordCallback != null)
                    service.recordCallback.onRecordError("record-exercise-delete/");

                AppUtils.postErrorFromResponse(response.body(), service.className, AppApplication.appContext, true);
            }
        } catch (Exception ex) {

            if (service.recordCallback != null)
                service.recordCallback.onRecordError("record-exercise-delete/");

            AppUtils.postApiErrorWithClass(ex.getLocalizedMessage(), service.className, AppApplication.appContext, true);
        }

    }
}
