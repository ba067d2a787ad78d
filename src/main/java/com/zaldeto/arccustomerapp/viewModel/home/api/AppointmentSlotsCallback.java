/*
 * Turns the slot reply for the chosen date into an AppointmentSlotsDO for the repository listener.
 * A rejected reply first shows the server's message as a toast through the repository's static
 * Context, then reports "check-yd-features/" through onError.
 */
package com.zaldeto.arccustomerapp.viewModel.home.api;

import com.zaldeto.arccustomerapp.model.home.appointmentbooking.AppointmentSlotsDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppointmentSlotsCallback implements Callback<BaseResponseDO> {
    public final AppointmentBookingRepository repository;

    //Constructor
    public AppointmentSlotsCallback(AppointmentBookingRepository mRepo) {
        this.repository = mRepo;
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // A null body (for example from a non-2xx reply) throws here and is handled by the
            // catch.
            AppLog.logError(response.body().toString());
            if (response.body().getStatus().equals("success")) {
                Gson gson = new Gson();
                // A Gson round trip converts the untyped data into AppointmentSlotsDO.
                AppointmentSlotsDO appointmentSlotsDO = gson.fromJson(gson.toJson(response.body().getData()), AppointmentSlotsDO.class);
                repository.listener.onAppointmentSlotsLoaded(appointmentSlotsDO);
            } else {
                // The toast comes before onError, so the user sees the server's message even if
                // the listener also reacts.
                AppUtils.showErrorToast(AppointmentBookingRepository.context, response.body().getMessage());
                repository.listener.onError("check-yd-features/");
            }
        } catch (Exception e) {
            // Shows a toast only when a body exists; a null body, or a failure in parsing or in
            // the listener, still ends in onError.
            if (response.body() != null) {
                AppUtils.showErrorToast(AppointmentBookingRepository.context, response.body().getMessage());
            }
            repository.listener.onError("check-yd-features/");
        }
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        AppLog.logError(t.getLocalizedMessage());
        repository.listener.onError("check-yd-features/");
    }
}
