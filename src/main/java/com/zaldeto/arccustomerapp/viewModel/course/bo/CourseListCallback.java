/*
 * Delivers the course list to the repository listener. A "success" reply is converted to
 * CourseListDO and sent to onCourseListLoaded. A non-success status or an exception reports
 * onError5("course-list/"). onFailure separates a cancelled call from a real failure: a
 * cancellation only writes a log line, so no error reaches the listener.
 */
package com.zaldeto.arccustomerapp.viewModel.course.bo;

import com.zaldeto.arccustomerapp.model.course.CourseListDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CourseListCallback implements Callback<BaseResponseDO> {

    public final CourseRepository repository;

    public CourseListCallback(CourseRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // The log call reads getData() before the status check, so a null body throws here and
            // is reported through the catch.
            AppLog.logError("Course List " + response.body().getData());
            if (response.body().getStatus().equals("success")) {
                Gson gson = new Gson();
                CourseListDO cldo = gson.fromJson(gson.toJson(response.body().getData()), CourseListDO.class);
                repository.listener.onCourseListLoaded(cldo);
            } else {
                repository.listener.onError5("course-list/");
            }
        } catch (Exception e) {
            repository.listener.onError5("course-list/");
        }
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        // Retrofit also calls onFailure when a call is cancelled. Checking isCanceled keeps a
        // deliberately dropped search from showing up as an error.
        if (call.isCanceled()) {
            AppLog.logError("Search Course Api call cancel");
        } else {
            repository.listener.onError5("course-list/");
            AppLog.logError(t.getLocalizedMessage());
        }
    }
}
