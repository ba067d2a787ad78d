/*
 * Confirms cancelling a booked slot. On the dialog's positive button it asks the activity's
 * presenter to cancel the stored slot id and time, then shows a wait dialog.
 */
package com.zaldeto.arccustomerapp.view.dashboard.appointments;

import android.content.DialogInterface;

import com.zaldeto.arccustomerapp.utils.AppUtils;

public class BookedSlotConfirmListener implements DialogInterface.OnClickListener {
    public final ViewBookedAppointmentSlotsActivity activity;
    public final String slotId;
    public final String slotTime;

    public BookedSlotConfirmListener(ViewBookedAppointmentSlotsActivity activity, String slotId, String slotTime) {
        this.activity = activity;
        this.slotId = slotId;
        this.slotTime = slotTime;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other button is ignored here, so no cancel request is made.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            activity.presenter.cancelAppointment(slotId, slotTime);
            AppUtils.showWaitDialog(activity);
        }
    }
}
