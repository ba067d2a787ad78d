/*
 * Opens a confirmation dialog when a slot's Cancel button is tapped, resolving the slot from the
 * Integer position in the view's tag. The answer goes to BookSlotConfirmListener, which reaches
 * back through this listener's adapter to issue the cancellation.
 */
package com.zaldeto.arccustomerapp.view.dashboard.appointments.adapter;

import android.view.View;

import com.zaldeto.arccustomerapp.model.home.appointmentbooking.AppointmentSlotsDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;

public class CancelSlotClickListener implements View.OnClickListener {

    public final AppointmentSlotsAdapter adapter;

    public CancelSlotClickListener(AppointmentSlotsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        AppointmentSlotsDO.SlotsDO slot = adapter.slots.get(position);
        AppUtils.showOptionDialog(adapter.context, "Are you sure you want to cancel this slot visit?", "Alert", "Yes", "No", new BookSlotConfirmListener(this, slot), true);
    }
}
