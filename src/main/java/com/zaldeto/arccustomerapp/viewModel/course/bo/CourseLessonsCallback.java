/*
 * Delivers a course's lesson list to the repository listener. A "success" status converts the data
 * payload to CourseLessionsDO for onCourseLessonsLoaded. A failed status, an exception and a
 * network failure each call onError5 with "course-lecture-list/".
 */
package com.zaldeto.arccustomerapp.viewModel.course.bo;

import com.zaldeto.arccustomerapp.model.course.CourseLessionsDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CourseLessonsCallback implements Callback<BaseResponseDO> {
    public final CourseRepository repository;

    public CourseLessonsCallback(CourseRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            AppLog.logError("Course Details " + response.body().toString());
            if (response.body().getStatus().equals("success")) {
                Gson gson = new Gson();
                // The Gson round trip turns the loosely typed data payload into CourseLessionsDO.
                // A mismatched field type throws, and the catch handles it.
                CourseLessionsDO cldo = gson.fromJson(gson.toJson(response.body().getData()), CourseLessionsDO.class);
                repository.listener.onCourseLessonsLoaded(cldo);
            } else {
                repository.listener.onError5("course-lecture-list/");
            }
        } catch (Exception e) {
            // The catch uses the same tag as the failure status, so the listener cannot tell a
            // parse error from a server-side failure.
            repository.listener.onError5("course-lecture-list/");
        }
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        repository.listener.onError5("course-lecture-list/");
    }
}
