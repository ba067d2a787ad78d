/*
 * Turns the appointment-dates reply into an AppointmentsListDO for the repository listener. Unlike
 * the slot, cancel and payment callbacks, it never shows a toast; it only logs and calls onError.
 */
package com.zaldeto.arccustomerapp.viewModel.home.api;

import com.zaldeto.arccustomerapp.model.home.appointmentbooking.AppointmentsListDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the appointment-dates response. Every failure path reports "view-booked-paid-appointment-slot/" through
 * onError, and success delivers a typed AppointmentsListDO.
 */
public class AppointmentDatesCallback implements Callback<BaseResponseDO> {
    public final AppointmentBookingRepository repository;

    //Constructor
    public AppointmentDatesCallback(AppointmentBookingRepository mRepo) {
        this.repository = mRepo;
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // The body is dereferenced here without a check; for a non-2xx reply, Retrofit's
            // body() is null, so the NullPointerException jumps straight to the catch below.
            AppLog.logError("Appointment Dates " + response.body().toString());
            if (response.body().getStatus().equals("success")) {
                Gson gson = new Gson();
                // Serializes the generic data back to JSON and parses it as AppointmentsListDO, so
                // whatever object shape getData holds becomes the typed model.
                AppointmentsListDO appointmentsListDO = gson.fromJson(gson.toJson(response.body().getData()), AppointmentsListDO.class);
                repository.listener.onAppointmentDatesLoaded(appointmentsListDO);
            } else {
                repository.listener.onError("view-booked-paid-appointment-slot/");
            }
        } catch (Exception e) {
            repository.listener.onError("view-booked-paid-appointment-slot/");
        }
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        // Reached on network or I/O errors, where no HTTP reply was received.
        AppLog.logError(t.getLocalizedMessage());
        repository.listener.onError("view-booked-paid-appointment-slot/");
    }
}
