/*
 * Converts a buy-course reply into a BuyCourseDO and hands it to the repository listener through
 * onBuyCourseLoaded. Every other outcome reports onError5("buy-course/"): a non-"success" status,
 * a null body, a conversion exception, or a network failure.
 */
package com.zaldeto.arccustomerapp.viewModel.course.bo;

import com.zaldeto.arccustomerapp.model.course.BuyCourseDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BuyCourseCallback implements Callback<BaseResponseDO> {
    public final CourseRepository repository;

    public BuyCourseCallback(CourseRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            AppLog.logError("Payment Status " + response.body().toString());
            if (response.body().getStatus().equals("success")) {
                Gson gson = new Gson();
                // The data field is written back to JSON and parsed as BuyCourseDO, so a
                // generically parsed payload becomes a typed object. A JSON shape that does not
                // fit throws, and the catch turns that into onError5.
                BuyCourseDO bcdo = gson.fromJson(gson.toJson(response.body().getData()), BuyCourseDO.class);
                repository.listener.onBuyCourseLoaded(bcdo);
            } else {
                repository.listener.onError5("buy-course/");
            }
        } catch (Exception e) {
            repository.listener.onError5("buy-course/");
        }
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        repository.listener.onError5("buy-course/");
    }
}
