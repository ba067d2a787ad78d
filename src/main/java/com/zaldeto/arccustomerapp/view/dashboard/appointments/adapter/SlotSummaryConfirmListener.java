/*
 * Confirms a slot that leads to a subscription summary. On the positive button it opens
 * SubscriptionSummaryActivity with the slot's id, plan id and price, values taken from the
 * adapter, and the start and end times. Any other button dismisses the dialog.
 */
package com.zaldeto.arccustomerapp.view.dashboard.appointments.adapter;

import android.content.DialogInterface;
import android.content.Intent;

import com.zaldeto.arccustomerapp.model.home.appointmentbooking.AppointmentSlotsDO;
import com.zaldeto.arccustomerapp.view.dashboard.subscriptions.SubscriptionSummaryActivity;

public class SlotSummaryConfirmListener implements DialogInterface.OnClickListener {
    public final BookSlotClickListener parentListener;
    public final AppointmentSlotsDO.SlotsDO slot;

    public SlotSummaryConfirmListener(BookSlotClickListener parentListener, AppointmentSlotsDO.SlotsDO slot) {
        this.parentListener = parentListener;
        this.slot = slot;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {

            Intent intent = new Intent(parentListener.adapter.context, SubscriptionSummaryActivity.class);
            intent.putExtra("slotId", slot.getSlotId());
            intent.putExtra("membershipPlanId", slot.getMembershipPlanId());
            intent.putExtra("slotPrice", slot.getSlotPrice());
            // The trainerId extra is filled from adapter.slotDate and recordDate from
            // adapter.label, so the receiver reads those keys for these values.
            intent.putExtra("trainerId", parentListener.adapter.slotDate);
            intent.putExtra("recordDate", parentListener.adapter.label);
            // The adapter's clicked times are used only when both are non-empty; otherwise the
            // slot's own start and end times are sent.
            if (parentListener.adapter.clickedStartTime != null && !parentListener.adapter.clickedStartTime.equalsIgnoreCase("") && parentListener.adapter.clickedEndTime != null && !parentListener.adapter.clickedEndTime.equalsIgnoreCase("")) {
                intent.putExtra("startTime", parentListener.adapter.clickedStartTime);
                intent.putExtra("endTime", parentListener.adapter.clickedEndTime);
            } else {
                intent.putExtra("startTime", slot.getSlotStartTime());
                intent.putExtra("endTime", slot.getSlotEndTime());
            }
            // The screenType extra marks the summary as reached from slot booking.
            intent.putExtra("screenType", "appointmentSlotBooking");
            parentListener.adapter.context.startActivity(intent);
        } else {
            dialog.dismiss();
        }
    }
}
