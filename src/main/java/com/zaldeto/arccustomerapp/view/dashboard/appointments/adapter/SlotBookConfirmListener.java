/*
 * Confirms booking a slot. On the positive button it records the slot on the
 * BookAppointmentsActivity behind the adapter callback, shows a wait dialog and asks the presenter
 * to book the slot for the selected date. Any other button dismisses the dialog.
 */
package com.zaldeto.arccustomerapp.view.dashboard.appointments.adapter;

import android.content.DialogInterface;

import com.zaldeto.arccustomerapp.model.home.appointmentbooking.AppointmentSlotsDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.view.dashboard.appointments.BookAppointmentsActivity;

import java.util.Objects;

public class SlotBookConfirmListener implements DialogInterface.OnClickListener {
    public final BookSlotClickListener parentListener;
    public final AppointmentSlotsDO.SlotsDO slot;

    public SlotBookConfirmListener(BookSlotClickListener parentListener, AppointmentSlotsDO.SlotsDO slot) {
        this.parentListener = parentListener;
        this.slot = slot;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            AppointmentSlotsAdapter.SlotsCallback callback = parentListener.adapter.callback;
            BookAppointmentsActivity activity = (BookAppointmentsActivity) callback;
            // A null callback throws here, outside the try block, so nothing below runs.
            Objects.requireNonNull(activity);
            try {
                activity.selectedSlot = slot;
                AppUtils.showWaitDialog(activity);
                // Record date in dd/MM/yyyy
                String recordDate = AppUtils.formatDate(AppUtils.parseDate(activity.selectedDate, "yyyy-MM-dd"), "dd/MM/yyyy");
                // Null slot fields are sent as empty strings, and a missing payment flag as "0".
                activity.presenter.bookAppointmentSlot(slot.getSlotId() != null ? slot.getSlotId() : "", recordDate, AppUtils.getCurrentTimestamp(), "",
                        slot.getSlotStartTime() != null ? slot.getSlotStartTime() : "",
                        slot.getSlotEndTime() != null ? slot.getSlotEndTime() : "", activity.trainerId,
                        slot.getGoToPayment() != null ? slot.getGoToPayment() : "0");
            } catch (Exception ex) {
                AppLog.logError(ex.getLocalizedMessage());
            }
        } else {
            dialog.dismiss();
        }
    }
}
