/*
 * Sends the appointment-booking requests for the signed-in user and hands each reply to its own
 * Retrofit callback, which reports back through this repository's public listener. Each request
 * sends the API key, a form-urlencoded content type and the stored USER_ID (or "0" when none is
 * saved) before its own arguments. The Retrofit service and the Context are static, so all
 * instances share them. The listener must be assigned before any reply arrives, because every
 * callback calls it without a null check.
 */
package com.zaldeto.arccustomerapp.viewModel.home.api;

import android.content.Context;

import com.zaldeto.arccustomerapp.model.bookAppointment.AppointmentMakePaymentDO;
import com.zaldeto.arccustomerapp.model.home.appointmentbooking.AppointmentSlotsDO;
import com.zaldeto.arccustomerapp.model.home.appointmentbooking.AppointmentsListDO;
import com.zaldeto.arccustomerapp.network.api.RetrofitClient;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.viewModel.home.interfaces.BookAppointmentInterface;

import retrofit2.Call;

public class AppointmentBookingRepository {
    /**
     * Created once when the class loads and shared by all instances.
     */
    public static BookAppointmentInterface api = RetrofitClient.getRetrofit().create(BookAppointmentInterface.class);
    public static Context context = null;
    public BookingListener listener;

    //Constructor
    public AppointmentBookingRepository(Context mContext) {
        // Replaces the static Context for every instance; the slot, booking, cancel and payment
        // callbacks read it to show error toasts.
        context = mContext;
        mContext.getClass().getName();
    }

    //Load the Date for getting Appointment slots
    public void loadAppointmentDates(String staffId, String clientId, String duration) {
        Call<BaseResponseDO> call = api.loadAppointmentDates(AppConstants.apiKey, "application/x-www-form-urlencoded", PrefsManager.getInstance().getString("USER_ID", "0"), staffId, clientId, duration);
        call.enqueue(new AppointmentDatesCallback(this));
    }

    //Load the Slots depending on the date selected
    public void loadAppointmentSlots(String staffId, String clientId, String appointDate) {
        Call<BaseResponseDO> call = api.loadAppointmentSlots(AppConstants.apiKey, "application/x-www-form-urlencoded", PrefsManager.getInstance().getString("USER_ID", "0"), staffId, clientId, appointDate);
        call.enqueue(new AppointmentSlotsCallback(this));
    }

    //Book the selected appointment slot
    public void bookAppointmentSlot(String slotId, String appointDate, String bookingSlot, String bookingDuration, String staffId, String
            clientId, String bookingNotes, String clientRoomId) {
        // Arguments follow the service interface's order, not this method's: fixed literals go
        // between slotId and appointDate and between clientId and bookingDuration, so reordering
        // them changes what the server receives.
        Call<BaseResponseDO> call = api.bookAppointmentSlot(AppConstants.apiKey, "application/x-www-form-urlencoded", PrefsManager.getInstance().getString("USER_ID", "0"), slotId, "2", "", appointDate, bookingSlot, staffId,
                clientId, "OPEN", "1", bookingDuration, bookingNotes, clientRoomId);
        call.enqueue(new BookSlotCallback(this));
    }

    //Cancel Paid Appointment
    public void cancelPaidAppointment(String bookingId, String cancelReason) {
        Call<BaseResponseDO> call = api.cancelPaidAppointmentSlot(AppConstants.apiKey, "application/x-www-form-urlencoded", PrefsManager.getInstance().getString("USER_ID", "0"), bookingId, cancelReason);
        call.enqueue(new CancelPaidAppointmentCallback(this));
    }

    //Cancel a booked appointment (a slot booked from the trainer's calendar or the member's bookings)
    public void cancelAppointment(String trainerUserId, String recordId) {
        Call<BaseResponseDO> call = api.cancelAppointment(AppConstants.apiKey, "application/x-www-form-urlencoded", PrefsManager.getInstance().getString("USER_ID", "0"), trainerUserId, recordId);
        // Reuses the paid-cancel callback, so this request also reports failures as
        // "delete-trainer-appointment/" and reports success through onAppointmentCancelled.
        call.enqueue(new CancelPaidAppointmentCallback(this));
    }

    public interface BookingListener {
        void onAppointmentDatesLoaded(AppointmentsListDO appointmentsListDO);

        void onAppointmentSlotsLoaded(AppointmentSlotsDO appointmentSlotsDO);

        /**
         * booking is the response data converted with toString; after an exception or a network
         * failure, both strings are empty and isBooked is false.
         */
        void onBookingResult(boolean isBooked, String message, String booking);

        void onAppointmentCancelled(BaseResponseDO baseResponseDO);

        void onPaymentMade(AppointmentMakePaymentDO appointmentMakePaymentDO);

        /**
         * Receives the endpoint path of the failed request, for example "check-yd-features/" from
         * the slots callback, not a readable error message.
         */
        void onError(String type);
    }


}
