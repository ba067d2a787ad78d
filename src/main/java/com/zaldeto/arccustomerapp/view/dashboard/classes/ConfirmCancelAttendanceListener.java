/*
 * Handles the cancel-attendance confirmation dialog. A positive press copies a non-empty class
 * date into the adapter's customerId, then reports the class id and customerId to
 * onAttendanceDeleted; any other button dismisses the dialog.
 */
package com.zaldeto.arccustomerapp.view.dashboard.classes;

import android.content.DialogInterface;

import com.zaldeto.arccustomerapp.model.classes.ClassList;

public class ConfirmCancelAttendanceListener implements DialogInterface.OnClickListener {
    public final CancelAttendanceClickListener parentListener;
    public final ClassList classItem;

    public ConfirmCancelAttendanceListener(CancelAttendanceClickListener parentListener, ClassList classItem) {
        this.parentListener = parentListener;
        this.classItem = classItem;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // When the class date is null or empty, customerId keeps whatever value the adapter
            // already held, and that value is the one reported.
            if (classItem.getClassDate() != null && !classItem.getClassDate().equalsIgnoreCase("")) {
                parentListener.adapter.customerId = classItem.getClassDate();
            }

            parentListener.adapter.listener.onAttendanceDeleted(classItem.getClassId(), parentListener.adapter.customerId);
        } else {
            dialog.dismiss();
        }
    }
}
