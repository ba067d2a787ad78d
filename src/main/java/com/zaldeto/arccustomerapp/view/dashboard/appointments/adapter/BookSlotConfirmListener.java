/*
 * Handles the answer to the cancel dialog opened by CancelSlotClickListener. On Yes it passes the
 * slot's trainer user id and record id to the activity presenter's cancelAppointment and shows a
 * wait dialog. Any other button only dismisses the dialog.
 */
package com.zaldeto.arccustomerapp.view.dashboard.appointments.adapter;

import android.content.DialogInterface;

import com.zaldeto.arccustomerapp.model.home.appointmentbooking.AppointmentSlotsDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.view.dashboard.appointments.BookAppointmentsActivity;

import java.util.Objects;

public class BookSlotConfirmListener implements DialogInterface.OnClickListener {

    public final CancelSlotClickListener cancelListener;
    public final AppointmentSlotsDO.SlotsDO slot;

    public BookSlotConfirmListener(CancelSlotClickListener cancelListener, AppointmentSlotsDO.SlotsDO slot) {
        this.cancelListener = cancelListener;
        this.slot = slot;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            AppointmentSlotsAdapter.SlotsCallback callback = cancelListener.adapter.callback;
            String trainerUserId = slot.getTrainerUserId();
            String recordId = slot.getRecordId();
            // The adapter's callback must be a BookAppointmentsActivity. Another type throws
            // ClassCastException, and a null callback fails requireNonNull; both happen outside
            // the try.
            BookAppointmentsActivity activity = (BookAppointmentsActivity) callback;
            Objects.requireNonNull(activity);
            try {
                activity.presenter.cancelAppointment(trainerUserId, recordId);
                // The wait dialog comes after the request is issued, so if cancelAppointment
                // throws, the error is logged and no wait dialog appears.
                AppUtils.showWaitDialog(activity);
            } catch (Exception e) {
                AppLog.logError(e.getLocalizedMessage());
            }
        } else {
            dialog.dismiss();
        }
    }
}
