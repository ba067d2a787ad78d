/*
 * Sends a tap on a row's edit icon to AppointmentsAdapter.handleAppointmentAction, using the row
 * position stored in the view's tag; the change text takes the same path.
 */
package com.zaldeto.arccustomerapp.view.dashboard.appointments.adapter;

import android.view.View;

public class EditClickListener implements View.OnClickListener {
    public final AppointmentsAdapter adapter;

    public EditClickListener(AppointmentsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int index = (int) view.getTag();
        AppointmentsAdapter.handleAppointmentAction(adapter, index);
    }
}
