/*
 * Handles the buttons of the cancel-booking confirmation dialog that ClassListCancelClickListener
 * opens. The positive button reaches through that listener to its ClassListAdapter and calls the
 * adapter's ClassActionListener.cancelBooking with the class id, the subscription id and the
 * adapter's customerId. Any other button only dismisses the dialog.
 */
package com.zaldeto.arccustomerapp.view.dashboard.classes;

import android.content.DialogInterface;

import com.zaldeto.arccustomerapp.model.classes.ClassList;

public class CancelBookingDialogListener implements DialogInterface.OnClickListener {
    public final ClassListCancelClickListener parent;
    public final ClassList classItem;

    public CancelBookingDialogListener(ClassListCancelClickListener parent, ClassList classItem) {
        this.parent = parent;
        this.classItem = classItem;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                if (classItem.getClassDate() != null && !classItem.getClassDate().equalsIgnoreCase(""))
                    parent.adapter.customerId = classItem.getClassDate();
                parent.adapter.listener.cancelBooking(classItem.getClassId(), classItem.getSubscriptionId(), parent.adapter.customerId);
                break;

            // Negative, neutral or any other which value falls through to dismissal, and nothing
            // is cancelled.
            default:
                dialog.dismiss();
                break;
        }
    }
}
