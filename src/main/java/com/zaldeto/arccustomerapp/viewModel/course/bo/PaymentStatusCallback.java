/*
 * Delivers the payment status of a course purchase to the repository listener. A "success" reply's
 * data is converted to PaymentStatusDO, a type from the memberships model, and passed to
 * onPaymentStatusLoaded. A failed status, an exception and a transport failure each call
 * onError5("make-course-payment-status/").
 */
package com.zaldeto.arccustomerapp.viewModel.course.bo;

import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.PaymentStatusDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentStatusCallback implements Callback<BaseResponseDO> {
    public final CourseRepository repository;

    public PaymentStatusCallback(CourseRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            AppLog.logError("Payment Status " + response.body().toString());
            if (response.body().getStatus().equals("success")) {
                Gson gson = new Gson();
                // The Gson round trip maps the generic data payload onto PaymentStatusDO fields by
                // name. A type clash throws, and the catch handles it.
                PaymentStatusDO psdo = gson.fromJson(gson.toJson(response.body().getData()), PaymentStatusDO.class);
                repository.listener.onPaymentStatusLoaded(psdo);
            } else {
                repository.listener.onError5("make-course-payment-status/");
            }
        } catch (Exception e) {
            repository.listener.onError5("make-course-payment-status/");
        }
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        // Transport failures use the same tag as server-side failures, and the Throwable is
        // neither logged nor passed on.
        repository.listener.onError5("make-course-payment-status/");
    }
}
