/*
 * Reports the outcome of booking a slot through onBookingResult, passing on the server's message
 * and its data as a string. A reply whose status is not "success" yields only
 * onBookingResult(false, message, data). An exception yields onBookingResult(false, "", "")
 * followed by onError("add-trainer-appointment/"), so the listener can receive both calls for one
 * request.
 */
package com.zaldeto.arccustomerapp.viewModel.home.api;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookSlotCallback implements Callback<BaseResponseDO> {
    public final AppointmentBookingRepository repository;

    //Constructor
    public BookSlotCallback(AppointmentBookingRepository mRepo) {
        this.repository = mRepo;
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            AppLog.logError(response.body().toString());
            if (response.body().getStatus().equals("success")) {
                // getData().toString() throws if data is null, which sends even a successful
                // booking reply to the catch path.
                repository.listener.onBookingResult(true, response.body().getMessage(), response.body().getData().toString());
            } else {
                repository.listener.onBookingResult(false, response.body().getMessage(), response.body().getData().toString());
            }
        } catch (Exception e) {
            // The empty-result call is made before the toast and onError, in that order.
            repository.listener.onBookingResult(false, "", "");
            if (response.body() != null) {
                AppUtils.showErrorToast(AppointmentBookingRepository.context, response.body().getMessage());
            }
            repository.listener.onError("add-trainer-appointment/");
        }
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        AppLog.logError(t.getLocalizedMessage());
        // Network failures, like exceptions, give the listener both an empty false result and
        // onError.
        repository.listener.onBookingResult(false, "", "");
        repository.listener.onError("add-trainer-appointment/");
    }
}
