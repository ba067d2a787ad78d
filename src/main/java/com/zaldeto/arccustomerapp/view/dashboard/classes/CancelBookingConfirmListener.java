/*
 * Completes a cancellation after the confirmation dialog. On the positive button, a non-empty
 * class date overwrites the adapter's shared title, and the class id and that title go to the
 * adapter's listener. Any other button dismisses the dialog.
 */
package com.zaldeto.arccustomerapp.view.dashboard.classes;

import android.content.DialogInterface;

import com.zaldeto.arccustomerapp.model.classes.ClassList;

public class CancelBookingConfirmListener implements DialogInterface.OnClickListener {
    public final CancelBookingClickListener parent;
    public final ClassList classItem;

    public CancelBookingConfirmListener(CancelBookingClickListener parent, ClassList classItem) {
        this.parent = parent;
        this.classItem = classItem;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        if (which == DialogInterface.BUTTON_POSITIVE) {
            if (this.classItem.getClassDate() != null && !classItem.getClassDate().equalsIgnoreCase("")) {
                this.parent.owner.title = classItem.getClassDate();
            }
            this.parent.owner.listener.onCancelClick(classItem.getClassId(), this.parent.owner.title);

        } else {
            dialog.dismiss();
        }
    }
}
