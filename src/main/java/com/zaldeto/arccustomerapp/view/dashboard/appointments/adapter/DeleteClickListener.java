/*
 * Handles a tap on a row's delete icon. When the adapter has a listener, it finds the tapped
 * appointment through the view's position tag and casts the listener to AppointmentsActivity.
 */
package com.zaldeto.arccustomerapp.view.dashboard.appointments.adapter;

import android.view.View;

import com.zaldeto.arccustomerapp.model.home.appointmentbooking.AppointmentsListDO;
import com.zaldeto.arccustomerapp.view.dashboard.appointments.AppointmentsActivity;

public class DeleteClickListener implements View.OnClickListener {
    public final AppointmentsAdapter adapter;

    public DeleteClickListener(AppointmentsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // With no listener set, the tap does nothing.
        if (adapter.listener != null) {
            int index = (int) view.getTag();
            AppointmentsListDO.Appointment appointment = adapter.appointments.get(index);
            AppointmentsActivity activity = (AppointmentsActivity) adapter.listener;
            // No delete request is sent from here.
            appointment.getRecordId();
            appointment.getAppointmentPurpose();
        }
    }
}
