/*
 * Delivers the fixed program list to the repository listener. The data of a "success" reply is
 * turned into ProgramListDO and passed to onProgramListLoaded. A non-success status, a thrown
 * exception or a network failure calls onError5("fixed-program-list/").
 */
package com.zaldeto.arccustomerapp.viewModel.course.bo;

import com.zaldeto.arccustomerapp.model.course.ProgramListDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProgramListCallback implements Callback<BaseResponseDO> {
    public final CourseRepository repository;

    public ProgramListCallback(CourseRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            AppLog.logError("Program List " + response.body().toString());
            if (response.body().getStatus().equals("success")) {
                Gson gson = new Gson();
                // The data payload is re-serialised to JSON and parsed as ProgramListDO, giving
                // the listener a typed list object. A shape mismatch throws into the catch.
                ProgramListDO pldo = gson.fromJson(gson.toJson(response.body().getData()), ProgramListDO.class);
                repository.listener.onProgramListLoaded(pldo);
            } else {
                repository.listener.onError5("fixed-program-list/");
            }
        } catch (Exception e) {
            // The listener receives only the endpoint tag, so the exception's details are dropped
            // at this point.
            repository.listener.onError5("fixed-program-list/");
        }
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        repository.listener.onError5("fixed-program-list/");
    }
}
