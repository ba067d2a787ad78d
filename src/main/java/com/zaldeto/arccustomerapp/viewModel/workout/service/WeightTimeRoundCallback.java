/*
 * Handles the reply for weight, time and round units. On success, getData is converted into a
 * WeightTimeRoundListDO and passed to workoutCallback.onWeightTimeRoundLoaded. Any other status,
 * an exception or a transport failure calls onError with the same endpoint path.
 */
package com.zaldeto.arccustomerapp.viewModel.workout.service;

import com.zaldeto.arccustomerapp.model.workout.create.WeightTimeRoundListDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WeightTimeRoundCallback implements Callback<BaseResponseDO> {
    public final WorkoutRepository viewModel;

    public WeightTimeRoundCallback(WorkoutRepository viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            AppLog.logError(response.body().toString());
            // A non-success status and a thrown exception produce the same onError call, so the
            // listener cannot tell the two apart.
            if (response.body().getStatus().equals("success")) {
                Gson gson = new Gson();
                // Gson serialises getData and parses it back as WeightTimeRoundListDO, converting
                // the untyped data into the typed model.
                String data = gson.toJson(response.body().getData());
                WeightTimeRoundListDO wtrldo = gson.fromJson(data, WeightTimeRoundListDO.class);
                viewModel.workoutCallback.onWeightTimeRoundLoaded(wtrldo);
            } else viewModel.workoutCallback.onError("weight-time-round-unit/");
        } catch (Exception ex) {
            viewModel.workoutCallback.onError("weight-time-round-unit/");
        }
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        viewModel.workoutCallback.onError("weight-time-round-unit/");
    }
}
