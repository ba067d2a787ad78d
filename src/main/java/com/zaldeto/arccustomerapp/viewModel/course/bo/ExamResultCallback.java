/*
 * Delivers one customer's exam result to the repository listener. A "success" reply has its data
 * converted to CustomerExamResultDO for onExamResultLoaded. A bad status, a thrown exception or a
 * network failure reports onError5("cust-exam-result/").
 */
package com.zaldeto.arccustomerapp.viewModel.course.bo;

import com.zaldeto.arccustomerapp.model.course.CustomerExamResultDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExamResultCallback implements Callback<BaseResponseDO> {

    public final CourseRepository repository;

    public ExamResultCallback(CourseRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            AppLog.logError("Customer Exam Result :" + response.body().toString());
            if (response.body().getStatus().equals("success")) {
                Gson gson = new Gson();
                // The payload is re-serialised and parsed into CustomerExamResultDO. A data field
                // that is absent or mismatched either yields a partly filled object or throws into
                // the catch.
                CustomerExamResultDO cerdo = gson.fromJson(gson.toJson(response.body().getData()), CustomerExamResultDO.class);
                repository.listener.onExamResultLoaded(cerdo);
            } else {
                repository.listener.onError5("cust-exam-result/");
            }
        } catch (Exception e) {
            // Exceptions from the listener's own onExamResultLoaded are also caught here, so they
            // come back to that listener as onError5.
            repository.listener.onError5("cust-exam-result/");
        }
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        repository.listener.onError5("cust-exam-result/");
    }
}
