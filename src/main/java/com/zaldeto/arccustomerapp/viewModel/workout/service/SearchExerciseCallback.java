/*
 * Handles an exercise-search reply. On success, getData is converted into a typed ExercisesListDO
 * and passed to workoutCallback.onExercisesLoaded. A rejected status, an exception and a transport
 * failure all call onError with the search endpoint path. The one exception is a cancelled call,
 * which is only logged.
 */
package com.zaldeto.arccustomerapp.viewModel.workout.service;

import com.zaldeto.arccustomerapp.model.workout.create.ExercisesListDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchExerciseCallback implements Callback<BaseResponseDO> {
    public final WorkoutRepository viewModel;

    public SearchExerciseCallback(WorkoutRepository viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // getData is logged before the status is checked, so a null body throws here and ends
            // in onError.
            AppLog.logError("Data " + response.body().getData());
            if (response.body().getStatus().equals("success")) {
                Gson gson = new Gson();
                // A JSON round-trip through Gson turns whatever object getData holds into an
                // ExercisesListDO.
                String data = gson.toJson(response.body().getData());
                ExercisesListDO eldo = gson.fromJson(data, ExercisesListDO.class);
                viewModel.workoutCallback.onExercisesLoaded(eldo);
            } else viewModel.workoutCallback.onError("search-customer-exercise/");
        } catch (Exception ex) {
            viewModel.workoutCallback.onError("search-customer-exercise/");
        }
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        // A cancelled call writes a log line and returns without calling onError, so cancelling a
        // search raises no error for the listener.
        if (call.isCanceled()){
            AppLog.logError("Search exercise Api call cancel");
        }else{
            viewModel.workoutCallback.onError("search-customer-exercise/");
            AppLog.logError(t.getLocalizedMessage());
        }
    }
}
