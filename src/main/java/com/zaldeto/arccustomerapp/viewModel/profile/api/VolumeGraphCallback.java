/*
 * Routes one exercise-graph reply to the listener of the ProfileRepository given at construction:
 * onWorkoutVolumeGraph on success, otherwise onError. That listener must be set before Retrofit
 * calls back.
 */
package com.zaldeto.arccustomerapp.viewModel.profile.api;

import com.zaldeto.arccustomerapp.model.profile.WorkoutVolumeGraphDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Delivers the exercise-graph reply to the repository listener. All failures share the
 * "exercise-graph/" key.
 */
public class VolumeGraphCallback implements Callback<BaseResponseDO> {

    public final ProfileRepository viewModel;

    public VolumeGraphCallback(ProfileRepository viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        viewModel.listener.onError("exercise-graph/");
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        // A null body, which Retrofit gives for non-2xx replies, or a null status throws here, so
        // the catch turns it into onError as well.
        try {
            AppLog.logError("Exercise graph " + response.body().toString());
            if (response.body().getStatus().equals("success")) {
                Gson gson = new Gson();
                // getData() is written back to JSON and parsed again so that Gson maps it onto
                // WorkoutVolumeGraphDO.
                WorkoutVolumeGraphDO graphs = gson.fromJson(gson.toJson(response.body().getData()), WorkoutVolumeGraphDO.class);
                viewModel.listener.onWorkoutVolumeGraph(graphs);
            } else {
                viewModel.listener.onError("exercise-graph/");
            }
        } catch (Exception e) {
            viewModel.listener.onError("exercise-graph/");
        }
    }
}
