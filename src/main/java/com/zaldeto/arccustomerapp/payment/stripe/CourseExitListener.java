/*
 * Dialog click listener for the given activity that calls its finishWithResult only when the
 * positive button is pressed; any other button does nothing here.
 */
package com.zaldeto.arccustomerapp.payment.stripe;

import android.content.DialogInterface;

public class CourseExitListener implements DialogInterface.OnClickListener {
    public final YdlStripeCourseActivity activity;

    public CourseExitListener(YdlStripeCourseActivity ydlStripeCourseActivity) {
        this.activity = ydlStripeCourseActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        if (i == DialogInterface.BUTTON_POSITIVE) {
            this.activity.finishWithResult();
        }
    }
}
