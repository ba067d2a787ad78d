/*
 * Carries out a booking once the user answers the confirmation dialog. The positive button passes
 * the class id and a date string to the adapter's listener, and any other button just closes the
 * dialog.
 */
package com.zaldeto.arccustomerapp.view.dashboard.classes;

import android.content.DialogInterface;

import com.zaldeto.arccustomerapp.model.classes.ClassList;

public class BookClassConfirmListener implements DialogInterface.OnClickListener {
    public final BookClassClickListener parent;
    public final ClassList classItem;

    public BookClassConfirmListener(BookClassClickListener parent, ClassList classItem) {
        this.parent = parent;
        this.classItem = classItem;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // The adapter's shared title is replaced with the class date only when show-attended
            // is "1", attended is "0" and the date is non-empty. Otherwise the title the adapter
            // already held is sent unchanged.
            if (classItem.getShowAttended() != null && classItem.getShowAttended().equalsIgnoreCase("1")) {
                if (classItem.getIsAttended() != null && classItem.getIsAttended().equalsIgnoreCase("0")) {
                    if (classItem.getClassDate() != null && !classItem.getClassDate().equalsIgnoreCase("")) {
                        this.parent.owner.title = classItem.getClassDate();
                    }
                }
            }
            this.parent.owner.listener.onBookClick(classItem.getClassId(), this.parent.owner.title);
        } else {
            dialogInterface.dismiss();
        }
    }
}
