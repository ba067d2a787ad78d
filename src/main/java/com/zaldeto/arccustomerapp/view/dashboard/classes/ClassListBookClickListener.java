/*
 * Handles taps on a class card's booking button. It reads the tapped item through the view's
 * position tag and writes the confirmation text into the adapter's confirmMessage. Only for items
 * whose isBooked is "0" does it then pick a dialog, depending on app-wide flags and the item's
 * fields, and each dialog listener gets this object and the item.
 */
package com.zaldeto.arccustomerapp.view.dashboard.classes;

import android.view.View;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.classes.ClassList;
import com.zaldeto.arccustomerapp.utils.AppUtils;

public class ClassListBookClickListener implements View.OnClickListener {
    public final ClassListAdapter adapter;
    public boolean confirmPending;

    public ClassListBookClickListener(ClassListAdapter adapter) {
        this.adapter = adapter;
        confirmPending = false;
    }

    @Override
    public void onClick(View view) {
        // The tag is the adapter position set during binding.
        int position = (int) view.getTag();
        ClassList classData = adapter.classes.get(position);

        if (classData.getClassName() != null && !classData.getClassName().equalsIgnoreCase(""))
            adapter.confirmMessage = "Are you sure you want to book for this '" + classData.getClassName() + "'?";
        else
            adapter.confirmMessage = "Are you sure you want to book this " + adapter.context.getResources().getString(R.string.class_prefix) + "?";

        // Items whose isBooked is null or anything other than "0" ignore the tap.
        if (classData.getIsBooked() != null && classData.getIsBooked().equalsIgnoreCase("0")) {

            // In limited booking mode remaining slots are not checked: a membership id leads to
            // the paid booking confirmation, and no id leads to a prompt that opens memberships.
            if (AppApplication.isLimitedClassBooking) {
                if (classData.getMembershipId() != null && !classData.getMembershipId().equalsIgnoreCase(""))
                    AppUtils.showOptionDialog(adapter.context, adapter.confirmMessage, "Alert", "Yes", "No", new PaidBookingDialogListener(this, classData), true);

                else {
                    AppUtils.showConfirmDialog(adapter.context, "Browse and buy a new subscription to join our class", "Alert", "Ok", "Cancel", new MembershipsNavigationListener(this));

                }
            } else {
                // Otherwise pendingSlots, stored on the item during binding, must be above 0.
                if (classData.getPendingSlots() > 0) {
                    // Free classes booked from pending sessions need a membership id; without one
                    // the tap does nothing.
                    if ((classData.getUsePendingSession() != null && classData.getUsePendingSession().equalsIgnoreCase("1")) && (classData.getClassSessionType() != null && classData.getClassSessionType().equalsIgnoreCase("FREE"))) {
                        if (classData.getMembershipId() != null && !classData.getMembershipId().equalsIgnoreCase("")) {
                            //booking with active subscription
                            AppUtils.showOptionDialog(adapter.context, adapter.confirmMessage, "Alert", "Yes", "No", new BookClassDialogListener(this, classData), true);

                        }
                    } else {
                        // Other classes need canBook "1", and then online payment enabled to reach
                        // the subscription summary confirmation; with payments off only an alert
                        // appears.
                        if (classData.getCanBook() != null && classData.getCanBook().equalsIgnoreCase("1")) {
                            if (AppApplication.isPaymentEnabled) {
                                //Book with payment
                                AppUtils.showOptionDialog(adapter.context, adapter.confirmMessage, "Alert", "Yes", "No", new SubscriptionSummaryNavListener(this, classData), true);


                            } else {
                                AppUtils.showAlert(adapter.context, "Contact your fitness center for more info on online payments", "Online Payments Disabled");
                            }
                        }
                    }
                }
            }

        }
    }
}
