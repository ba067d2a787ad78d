/*
 * Turns the reply to an add-attendance request into a call on the owning CourseRepository's
 * listener. It fires onAttendanceAdded on a "success" status. A non-success status, a thrown
 * exception and a transport failure each send onError5 with the endpoint tag
 * "add-program-attendance/".
 */
package com.zaldeto.arccustomerapp.viewModel.course.bo;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddAttendanceCallback implements Callback<BaseResponseDO> {
    /**
     * The callback reaches the listener through this repository, so the listener must be set
     * before the request completes.
     */
    public final CourseRepository repository;

    public AddAttendanceCallback(CourseRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            AppLog.logError("Add Attendance " + response.body().toString());
            if (response.body().getStatus().equals("success")) {
                Gson gson = new Gson();
                // Serialising the body to JSON and parsing it back yields a separate
                // BaseResponseDO instance for the listener, not the one Retrofit delivered.
                BaseResponseDO brdo = gson.fromJson(gson.toJson(response.body()), BaseResponseDO.class);
                repository.listener.onAttendanceAdded(brdo);
            } else {
                repository.listener.onError5("add-program-attendance/");
            }
        } catch (Exception e) {
            repository.listener.onError5("add-program-attendance/");
        }
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        repository.listener.onError5("add-program-attendance/");
    }
}
