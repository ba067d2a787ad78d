/*
 * Handles a tap on a booked appointment's Cancel button by asking the user to confirm the
 * deletion. It resolves the appointment from the position tag and takes its trainer user id and
 * record id. It passes these, with the activity, to BookedSlotConfirmListener, which receives the
 * dialog's answer.
 */
package com.zaldeto.arccustomerapp.view.dashboard.appointments.adapter;

import android.view.View;

import com.zaldeto.arccustomerapp.model.home.appointmentbooking.AppointmentsListDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.view.dashboard.appointments.BookedSlotConfirmListener;
import com.zaldeto.arccustomerapp.view.dashboard.appointments.ViewBookedAppointmentSlotsActivity;

import java.util.Objects;

public class DeleteAppointmentClickListener implements View.OnClickListener {

    public final BookedAppointmentsAdapter adapter;

    public DeleteAppointmentClickListener(BookedAppointmentsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // With no callback the tap is ignored and no dialog opens.
        if (adapter.callback != null) {
            int position = (Integer) v.getTag();
            AppointmentsListDO.Appointment appointment = adapter.appointments.get(position);
            BookedAppointmentsAdapter.BookedAppointmentsCallback callback = adapter.callback;
            String trainerUserId = appointment.getTrainerUserId();
            String recordId = appointment.getRecordId();
            // The callback must be a ViewBookedAppointmentSlotsActivity; any other type throws
            // here, outside the try. The activity also serves as the dialog's context.
            ViewBookedAppointmentSlotsActivity activity = (ViewBookedAppointmentSlotsActivity) callback;
            Objects.requireNonNull(activity);
            try {
                AppUtils.showConfirmDialog(activity, "Are you sure about delete this appointment slot?", "Delete", "Yes", "No",
                        new BookedSlotConfirmListener(activity, trainerUserId, recordId));
            } catch (Exception e) {
                AppLog.logError(e.getLocalizedMessage());
            }
        }
    }
}
