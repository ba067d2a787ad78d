/*
 * Delivers an exam's question list to the repository listener. The data of a "success" reply
 * becomes a CourseExamQuestionsListDO passed to onExamQuestionsLoaded. Any other status, an
 * exception and a transport failure each report onError5("exam-question-list/").
 */
package com.zaldeto.arccustomerapp.viewModel.course.bo;

import com.zaldeto.arccustomerapp.model.course.CourseExamQuestionsListDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExamQuestionsCallback implements Callback<BaseResponseDO> {
    public final CourseRepository repository;

    public ExamQuestionsCallback(CourseRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            AppLog.logError("Exam Questions List " + response.body().toString());
            if (response.body().getStatus().equals("success")) {
                Gson gson = new Gson();
                // The data field is written out as JSON and read back as
                // CourseExamQuestionsListDO, so the listener receives a typed object. A payload
                // that does not match throws, and the catch handles it.
                CourseExamQuestionsListDO ceqldo = gson.fromJson(gson.toJson(response.body().getData()), CourseExamQuestionsListDO.class);
                repository.listener.onExamQuestionsLoaded(ceqldo);
            } else {
                // The tag tells a listener shared by several requests which call failed. For
                // example, a status of "fail" arrives as onError5("exam-question-list/").
                repository.listener.onError5("exam-question-list/");
            }
        } catch (Exception e) {
            repository.listener.onError5("exam-question-list/");

        }
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        repository.listener.onError5("exam-question-list/");
    }
}
