/*
 * Handles a tap on a slot's Book button by looking the slot up from the Integer position in the
 * view's tag and recording its formatted start and end times on the adapter. For an unbooked slot
 * it then asks the user to confirm. Which confirmation listener receives the answer depends on
 * whether the slot has a non-empty membership plan id.
 */
package com.zaldeto.arccustomerapp.view.dashboard.appointments.adapter;

import android.view.View;

import com.zaldeto.arccustomerapp.model.home.appointmentbooking.AppointmentSlotsDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;

public class BookSlotClickListener implements View.OnClickListener {

    public final AppointmentSlotsAdapter adapter;

    public BookSlotClickListener(AppointmentSlotsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer set in onBindViewHolder; a view without one would throw here.
        int position = (Integer) v.getTag();
        AppointmentSlotsDO.SlotsDO slot = adapter.slots.get(position);
        // Each time is overwritten only when its timestamp is non-empty, so a slot missing one
        // leaves the previously clicked slot's value on the adapter.
        if (slot.getStartTimeStamp() != null && !slot.getStartTimeStamp().equalsIgnoreCase("")) {
            adapter.clickedStartTime = AppUtils.formatTime(slot.getStartTimeStamp(), "hh:mm aa");
        }
        if (slot.getEndTimeStamp() != null && !slot.getEndTimeStamp().equalsIgnoreCase("")) {
            adapter.clickedEndTime = AppUtils.formatTime(slot.getEndTimeStamp(), "hh:mm aa");
        }
        // Only isBooked "0" opens a dialog; a booked slot, or one with a null or other flag,
        // ignores the tap.
        if (slot.getIsBooked() != null && slot.getIsBooked().equalsIgnoreCase("0")) {
            if (slot.getMembershipPlanId() != null && !slot.getMembershipPlanId().equalsIgnoreCase("")) {
                AppUtils.showOptionDialog(adapter.context, "Are you sure you want to book an appointment for this slot?", "Alert", "Yes", "No", new SlotSummaryConfirmListener(this, slot), true);
            } else {
                AppUtils.showOptionDialog(adapter.context, "Are you sure you want to book an appointment for this slot?", "Alert", "Yes", "No", new SlotBookConfirmListener(this, slot), true);
            }
        }
    }
}
