/*
 * Handles the replies to both cancelPaidAppointment and cancelAppointment in the repository. On
 * success it gives the listener a BaseResponseDO. On a rejection it shows the server's message as
 * a toast, using the repository's static Context, before calling onError.
 */
package com.zaldeto.arccustomerapp.viewModel.home.api;

import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reports the cancellation of a paid booking. Every failure reports "delete-trainer-appointment/"
 * through onError.
 */
public class CancelPaidAppointmentCallback implements Callback<BaseResponseDO> {
    public final AppointmentBookingRepository repository;

    //Constructor
    public CancelPaidAppointmentCallback(AppointmentBookingRepository mRepo) {
        this.repository = mRepo;
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // For a non-2xx reply, body() is null, so this line throws and the catch runs.
            AppLog.logError(response.body().toString());
            if (response.body().getStatus().equals("success")) {
                Gson gson = new Gson();
                // Serializing the whole body and parsing it again gives the listener a new
                // BaseResponseDO rather than the instance Retrofit returned.
                BaseResponseDO baseResponseDO = gson.fromJson(gson.toJson(response.body()), BaseResponseDO.class);
                repository.listener.onAppointmentCancelled(baseResponseDO);
            } else {
                AppUtils.showErrorToast(AppointmentBookingRepository.context, response.body().getMessage());
                repository.listener.onError("delete-trainer-appointment/");
            }
        } catch (Exception e) {
            // Guards only the toast; onError runs whether or not a body exists.
            if (response.body() != null) {
                AppUtils.showErrorToast(AppointmentBookingRepository.context, response.body().getMessage());
            }
            repository.listener.onError("delete-trainer-appointment/");
        }
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        // Network failures log the message and skip the toast.
        AppLog.logError(t.getLocalizedMessage());
        repository.listener.onError("delete-trainer-appointment/");
    }
}
