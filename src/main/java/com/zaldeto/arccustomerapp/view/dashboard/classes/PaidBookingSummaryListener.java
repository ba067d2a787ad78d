/*
 * After the paid-booking Yes/No dialog, a positive press builds an Intent for
 * SubscriptionSummaryActivity with the membership, class, start date and booking-type extras and
 * starts it; other buttons dismiss the dialog. It reaches the class through
 * PaidBookingDialogListener and the adapter through that listener's parent, and it stores the
 * Intent in the adapter's intent field.
 */
package com.zaldeto.arccustomerapp.view.dashboard.classes;

import android.content.DialogInterface;
import android.content.Intent;

import com.zaldeto.arccustomerapp.view.dashboard.subscriptions.SubscriptionSummaryActivity;

public class PaidBookingSummaryListener implements DialogInterface.OnClickListener {
    public final PaidBookingDialogListener parent;

    public PaidBookingSummaryListener(PaidBookingDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            parent.parent.adapter.intent = new Intent(parent.parent.adapter.context, SubscriptionSummaryActivity.class);
            parent.parent.adapter.intent.putExtra("membershipPlanId", parent.classItem.getMembershipId());
            parent.parent.adapter.intent.putExtra("batchId", parent.classItem.getClassId());

            // The start date is the class date when that is non-empty, otherwise the adapter's
            // customerId.
            if (parent.classItem.getClassDate() != null && !parent.classItem.getClassDate().equalsIgnoreCase("")) {
                parent.parent.adapter.intent.putExtra("subscriptionStartDate", parent.classItem.getClassDate());
            } else {
                parent.parent.adapter.intent.putExtra("subscriptionStartDate", parent.parent.adapter.customerId);
            }

            parent.parent.adapter.intent.putExtra("classSessionType", "PAID");
            parent.parent.adapter.intent.putExtra("screenType", "classBooking");

            // classAttend is added only for a class shown as attendable but not yet attended;
            // otherwise the extra is absent.
            if (parent.classItem.getShowAttended() != null && parent.classItem.getShowAttended().equalsIgnoreCase("1") && parent.classItem.getIsAttended() != null && parent.classItem.getIsAttended().equalsIgnoreCase("0")) {
                parent.parent.adapter.intent.putExtra("classAttend", true);
            }

            parent.parent.adapter.context.startActivity(parent.parent.adapter.intent);
        } else {
            dialog.dismiss();
        }
    }
}
