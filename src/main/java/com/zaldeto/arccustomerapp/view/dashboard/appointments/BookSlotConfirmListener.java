/*
 * Acts on the answer to the booking confirmation that SlotClickListener shows. Only the positive
 * button does anything. It reads selectedDate and selectedRecordId from the hosting activity,
 * shows a wait dialog and requests the booking with the slot's id and start and end times,
 * AppApplication.otTrainerId and "0". It then dismisses the slot sheet, and the booking outcome
 * comes back through the activity's repository listener.
 */
package com.zaldeto.arccustomerapp.view.dashboard.appointments;

import android.content.DialogInterface;

import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.home.appointmentbooking.AppointmentSlotsDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;

public class BookSlotConfirmListener implements DialogInterface.OnClickListener {
    public final SlotClickListener clickListener;
    public final AppointmentSlotsDO.SlotsDO slot;

    public BookSlotConfirmListener(SlotClickListener clickListener, AppointmentSlotsDO.SlotsDO slot) {
        this.clickListener = clickListener;
        this.slot = slot;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The negative button, and any other, leaves the sheet open and books nothing.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // The sheet's listener is the hosting appointments screen, which books the slot
            AppointmentsActivity activity = (AppointmentsActivity) clickListener.holder.fragment.listener;
            String selectedDate = activity.selectedDate;
            AppUtils.showWaitDialog(activity);
            activity.presenter.bookAppointmentSlot(slot.getSlotId(), selectedDate, AppUtils.getCurrentTimestamp(),
                    activity.selectedRecordId, slot.getSlotStartTime(), slot.getSlotEndTime(), AppApplication.otTrainerId, "0");
            // The sheet is dismissed right after the request is sent, without waiting for the
            // result.
            clickListener.holder.fragment.dismiss();
        }
    }
}
