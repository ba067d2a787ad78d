/*
 * On the booking confirmation dialog, a positive press may first mark the booking as pending
 * confirmation and copy the class date into the adapter's customerId, then reports the booking to
 * the adapter's listener through onBookingChanged; any other button just dismisses the dialog.
 */
package com.zaldeto.arccustomerapp.view.dashboard.classes;

import android.content.DialogInterface;

import com.zaldeto.arccustomerapp.model.classes.ClassList;

public class BookClassDialogListener implements DialogInterface.OnClickListener {
    public final ClassListBookClickListener parent;
    public final ClassList classItem;

    public BookClassDialogListener(ClassListBookClickListener parent, ClassList classItem) {
        this.parent = parent;
        this.classItem = classItem;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // Only a class that is shown as attendable and not yet attended switches
            // confirmPending on. Otherwise the parent's current confirmPending and the adapter's
            // current customerId are passed through unchanged.
            if (classItem.getShowAttended() != null && classItem.getShowAttended().equalsIgnoreCase("1") && classItem.getIsAttended() != null && classItem.getIsAttended().equalsIgnoreCase("0")) {
                if (classItem.getClassDate() != null && !classItem.getClassDate().equalsIgnoreCase("")) {
                    parent.adapter.customerId = classItem.getClassDate();
                }

                parent.confirmPending = true;
            }

            parent.adapter.listener.onBookingChanged(
                    classItem.getClassId(),
                    classItem.getMembershipId(),
                    parent.confirmPending,
                    parent.adapter.customerId
            );
        } else {
            dialog.dismiss();
        }
    }
}
