/*
 * Handles the dialog shown when booking a paid or limited class. A positive press does work only
 * when AppApplication.isLimitedClassBooking is set. A class under its limit is booked directly
 * through onBookingChanged with confirmPending set. A class over its limit that can still be
 * booked leads to a yes/no payment dialog, or to an alert when payments are off. Negative presses
 * dismiss the dialog.
 */
package com.zaldeto.arccustomerapp.view.dashboard.classes;

import android.content.DialogInterface;

import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.classes.ClassList;
import com.zaldeto.arccustomerapp.utils.AppUtils;

public class PaidBookingDialogListener implements DialogInterface.OnClickListener {
    public final ClassListBookClickListener parent;
    public final ClassList classItem;

    public PaidBookingDialogListener(ClassListBookClickListener parent, ClassList classItem) {
        this.parent = parent;
        this.classItem = classItem;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            if (AppApplication.isLimitedClassBooking) {
                // The comparison with "0" is case-sensitive. When isLimitExceed is null or any
                // other value, canBook decides the path, and if canBook is not "1" nothing
                // happens.
                if (classItem.getIsLimitExceed() != null && classItem.getIsLimitExceed().equals("0")) {
                    parent.confirmPending = true;
                    parent.adapter.listener.onBookingChanged(
                            classItem.getClassId(),
                            classItem.getMembershipId(),
                            parent.confirmPending,
                            parent.adapter.customerId
                    );
                } else if (classItem.getCanBook() != null && classItem.getCanBook().equalsIgnoreCase("1")) {
                    if (AppApplication.isPaymentEnabled) {
                        // The Yes/No dialog shows the adapter's confirmMessage and passes this
                        // listener on, so PaidBookingSummaryListener can reach both the class and
                        // the adapter.
                        AppUtils.showOptionDialog(
                                parent.adapter.context,
                                parent.adapter.confirmMessage,
                                "Alert",
                                "Yes",
                                "No",
                                new PaidBookingSummaryListener(this),
                                true
                        );
                    } else {
                        AppUtils.showAlert(
                                parent.adapter.context,
                                "Contact your fitness center for more info on online payments",
                                "Online Payments Disabled"
                        );
                    }
                }
            }
        } else {
            dialog.dismiss();
        }
    }
}
