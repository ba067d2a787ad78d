/*
 * Delivers course details to the repository listener. On a "success" status the data payload is
 * converted to CourseDetailsDO and passed to onCourseDetailsLoaded. Any other outcome, including
 * an exception or a network failure, calls onError5("course-details/").
 */
package com.zaldeto.arccustomerapp.viewModel.course.bo;

import com.zaldeto.arccustomerapp.model.course.CourseDetailsDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CourseDetailsCallback implements Callback<BaseResponseDO> {
    public final CourseRepository repository;

    public CourseDetailsCallback(CourseRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            AppLog.logError("Course Details " + response.body().toString());
            if (response.body().getStatus().equals("success")) {
                Gson gson = new Gson();
                // For example, a body with status "success" and a data object is re-serialised to
                // JSON and read as CourseDetailsDO. A body with status "error" skips this and
                // reports onError5("course-details/"), which the default forwards to onError.
                CourseDetailsDO cddo = gson.fromJson(gson.toJson(response.body().getData()), CourseDetailsDO.class);
                repository.listener.onCourseDetailsLoaded(cddo);
            } else {
                repository.listener.onError5("course-details/");
            }
        } catch (Exception e) {
            repository.listener.onError5("course-details/");
        }
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        repository.listener.onError5("course-details/");
    }
}
