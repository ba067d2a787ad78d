/*
 * Handles taps on a class card's cancel button by reading the tapped item through its position
 * tag. When the class id and subscription id are both non-empty, it opens a Yes/No confirmation
 * whose CancelBookingDialogListener carries out the cancellation.
 */
package com.zaldeto.arccustomerapp.view.dashboard.classes;

import android.view.View;

import com.zaldeto.arccustomerapp.model.classes.ClassList;
import com.zaldeto.arccustomerapp.utils.AppUtils;

public class ClassListCancelClickListener implements View.OnClickListener {
    public final ClassListAdapter adapter;

    public ClassListCancelClickListener(ClassListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int position = (int) view.getTag();
        ClassList classData = adapter.classes.get(position);

        // With either id null or empty the tap does nothing.
        if (classData.getClassId() != null && !classData.getClassId().equalsIgnoreCase("") && classData.getSubscriptionId() != null && !classData.getSubscriptionId().equalsIgnoreCase("")) {
            String message = "";
            if (classData.getClassName() != null && !classData.getClassName().equalsIgnoreCase(""))
                message = "Are you sure you want to cancel your booking for '" + classData.getClassName() + "'? you cannot rebook it after cancellation";
            else
                message = "Are you sure you want to cancel your booking?";

            // Passing this lets the dialog listener reach the adapter and its ClassActionListener.
            AppUtils.showOptionDialog(adapter.context, message, "Alert", "Yes", "No", new CancelBookingDialogListener(this, classData), true);
        }
    }
}
