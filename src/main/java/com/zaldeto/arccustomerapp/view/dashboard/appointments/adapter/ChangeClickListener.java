/*
 * Sends a tap on a row's change text to AppointmentsAdapter.handleAppointmentAction, using the row
 * position stored in the view's tag.
 */
package com.zaldeto.arccustomerapp.view.dashboard.appointments.adapter;

import android.view.View;

public class ChangeClickListener implements View.OnClickListener {
    public final AppointmentsAdapter adapter;

    public ChangeClickListener(AppointmentsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int index = (int) view.getTag();
        AppointmentsAdapter.handleAppointmentAction(adapter, index);
    }
}
