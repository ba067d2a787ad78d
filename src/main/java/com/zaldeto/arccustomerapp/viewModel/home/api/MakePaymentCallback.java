/*
 * Turns a successful payment reply into an AppointmentMakePaymentDO for the
 * AppointmentBookingRepository listener. A rejected reply shows the server's message as a toast
 * through the repository's static Context and then calls onError. Exceptions and network failures
 * call onError as well, with a toast only when a body exists.
 */
package com.zaldeto.arccustomerapp.viewModel.home.api;

import com.zaldeto.arccustomerapp.model.bookAppointment.AppointmentMakePaymentDO;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Parses the payment result into AppointmentMakePaymentDO. Every failure reports
 * "make-paid-appointment-slot/" through onError.
 */
public class MakePaymentCallback implements Callback<BaseResponseDO> {
    public final AppointmentBookingRepository repository;

    //Constructor
    public MakePaymentCallback(AppointmentBookingRepository mRepo) {
        this.repository = mRepo;
    }

    @Override
    public void onResponse(Call<BaseResponseDO> call, Response<BaseResponseDO> response) {
        try {
            // A non-2xx reply has a null body, so this throws and the catch below runs.
            AppLog.logError(response.body().toString());
            if (response.body().getStatus().equals("success")) {
                Gson gson = new Gson();
                // Converts the untyped data to JSON and back into AppointmentMakePaymentDO; a
                // shape the model cannot hold makes Gson throw, which leads to onError.
                AppointmentMakePaymentDO makePaymentDO = gson.fromJson(gson.toJson(response.body().getData()), AppointmentMakePaymentDO.class);
                repository.listener.onPaymentMade(makePaymentDO);
            } else {
                // The toast comes before onError so the user sees the server's reason.
                AppUtils.showErrorToast(AppointmentBookingRepository.context, response.body().getMessage());
                repository.listener.onError("make-paid-appointment-slot/");
            }
        } catch (Exception e) {
            // The null check protects only the toast; onError is called in both cases.
            if (response.body() != null) {
                AppUtils.showErrorToast(AppointmentBookingRepository.context, response.body().getMessage());
            }
            repository.listener.onError("make-paid-appointment-slot/");
        }
    }

    @Override
    public void onFailure(Call<BaseResponseDO> call, Throwable t) {
        // On network failures the message is logged and no toast is shown.
        AppLog.logError(t.getLocalizedMessage());
        repository.listener.onError("make-paid-appointment-slot/");
    }
}
