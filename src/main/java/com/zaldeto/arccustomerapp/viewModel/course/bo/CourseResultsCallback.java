/*
 * Delivers exam result listings to the repository listener. A "success" reply is converted from
 * its data payload into CourseResultsListDO and sent to onCourseResultsLoaded. A non-success
 * status or an exception calls onError5("result-list/"). A network failure calls onError5 with the
 * same tag and then logs the failure message.
 */
package com.zaldeto.arccustomerapp.viewModel.course.bo;

import com.zaldeto.arccustomerapp.model.course.CourseResultsListDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CourseResultsCallback implements Callback<BaseResponseDO> {

    public final CourseRepository repository;

    public CourseResultsCallback(CourseRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // The data payload is logged before the status check, so a null body throws here and
            // goes to the catch.
            AppLog.logError("Course Result List " + response.body().getData());
            if (response.body().getStatus().equals("success")) {
                Gson gson = new Gson();
                CourseResultsListDO crldo = gson.fromJson(gson.toJson(response.body().getData()), CourseResultsListDO.class);
                repository.listener.onCourseResultsLoaded(crldo);
            } else {
                repository.listener.onError5("result-list/");
            }
        } catch (Exception e) {
            repository.listener.onError5("result-list/");
        }
    }


    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        // The listener is notified before the message is logged, so the screen gets the error even
        // if the log call throws.
        repository.listener.onError5("result-list/");
        AppLog.logError(t.getLocalizedMessage());
    }
}
