/*
 * Click handler shared by the slot rows of SlotSelectSheetFragment's adapter; each row's tag must
 * hold its Integer position in holder.slots. Only a slot whose isBooked is exactly "0" leads to a
 * confirmation dialog, answered through BookSlotConfirmListener. A null or any other value shows
 * an "already booked" toast instead.
 */
package com.zaldeto.arccustomerapp.view.dashboard.appointments;

import android.view.View;

import com.zaldeto.arccustomerapp.model.home.appointmentbooking.AppointmentSlotsDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;

public class SlotClickListener implements View.OnClickListener {
    public final SlotSelectSheetFragment.SlotAdapter holder;

    public SlotClickListener(SlotSelectSheetFragment.SlotAdapter slotAdapter) {
        holder = slotAdapter;
    }

    @Override
    public void onClick(View v) {

        // The unboxing cast fails if a row was bound without an Integer tag.
        int position = (int) v.getTag();
        AppointmentSlotsDO.SlotsDO selectedSlot = holder.slots.get(position);
        if (selectedSlot.getIsBooked() != null && selectedSlot.getIsBooked().equalsIgnoreCase("0")) {
            String startTime = "";
            // The sheet's own start time text wins when it is non-empty; otherwise the slot's
            // start time is shown in the question.
            if(!holder.fragment.startTimeText.equalsIgnoreCase("")){
                startTime = holder.fragment.startTimeText;
            } else{
                startTime = selectedSlot.getSlotStartTime();
            }

            AppUtils.showConfirmDialog(
                    holder.fragment.getContext(),
                    "Are you sure you want to book your slot at " + startTime + "?",
                    "Alert",
                    "Yes",
                    "No",
                    new BookSlotConfirmListener(this, selectedSlot)
            );
        } else {
            AppUtils.showErrorToast(holder.context, "This slot is already booked");
        }


    }
}
