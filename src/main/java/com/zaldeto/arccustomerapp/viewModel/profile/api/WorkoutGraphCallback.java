/*
 * Handles the workout volume graph reply for a ProfileRepository listener. On status "success" the
 * data is converted to WorkoutVolumeGraphDO and given to onWorkoutVolumeGraph. A network failure,
 * another status, or an exception while reading the reply calls onError with one fixed key.
 */
package com.zaldeto.arccustomerapp.viewModel.profile.api;

import com.zaldeto.arccustomerapp.model.profile.WorkoutVolumeGraphDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WorkoutGraphCallback implements Callback<BaseResponseDO> {

    public final ProfileRepository viewModel;

    public WorkoutGraphCallback(ProfileRepository viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        viewModel.listener.onError("exercise-graph/");
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // Retrofit leaves the body null for non-2xx replies, so this throws and the catch
            // calls onError.
            AppLog.logDebug("Workout Graph " + response.body().toString());
            if (response.body().getStatus().equals("success")) {
                Gson gson = new Gson();
                // Serializes the generic data to JSON and parses it again as the typed graph
                // model.
                WorkoutVolumeGraphDO workoutVolumeGraphDO = gson.fromJson(gson.toJson(response.body().getData()), WorkoutVolumeGraphDO.class);
                this.viewModel.listener.onWorkoutVolumeGraph(workoutVolumeGraphDO);
            } else {
                viewModel.listener.onError("exercise-graph/");
            }
        } catch (Exception e) {
            viewModel.listener.onError("exercise-graph/");
        }
    }
}
