/*
 * Sends the user to SubscriptionSummaryActivity from a dialog raised by
 * ClassListBookClickListener. A positive press builds the Intent in the adapter's intent field
 * with the same extras PaidBookingSummaryListener sets, takes the class from its own classItem
 * field, and starts the activity. Other buttons dismiss the dialog.
 */
package com.zaldeto.arccustomerapp.view.dashboard.classes;

import android.content.DialogInterface;
import android.content.Intent;

import com.zaldeto.arccustomerapp.model.classes.ClassList;
import com.zaldeto.arccustomerapp.view.dashboard.subscriptions.SubscriptionSummaryActivity;

public class SubscriptionSummaryNavListener implements DialogInterface.OnClickListener {
    public final ClassListBookClickListener parent;
    public final ClassList classItem;

    public SubscriptionSummaryNavListener(ClassListBookClickListener parent, ClassList classItem) {
        this.parent = parent;
        this.classItem = classItem;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            parent.adapter.intent = new Intent(parent.adapter.context, SubscriptionSummaryActivity.class);
            parent.adapter.intent.putExtra("membershipPlanId", classItem.getMembershipId());
            parent.adapter.intent.putExtra("batchId", classItem.getClassId());

            // Falls back to the adapter's customerId when the class date is null or empty, so
            // subscriptionStartDate is always put, though its value may be null.
            if (classItem.getClassDate() != null && !classItem.getClassDate().equalsIgnoreCase("")) {
                parent.adapter.intent.putExtra("subscriptionStartDate", classItem.getClassDate());
            } else {
                parent.adapter.intent.putExtra("subscriptionStartDate", parent.adapter.customerId);
            }

            parent.adapter.intent.putExtra("classSessionType", "PAID");
            parent.adapter.intent.putExtra("screenType", "classBooking");

            // classAttend is set to true only when showAttended is "1" and isAttended is "0";
            // otherwise the summary screen receives no such extra.
            if (classItem.getShowAttended() != null && classItem.getShowAttended().equalsIgnoreCase("1") && classItem.getIsAttended() != null && classItem.getIsAttended().equalsIgnoreCase("0")) {
                parent.adapter.intent.putExtra("classAttend", true);
            }

            parent.adapter.context.startActivity(parent.adapter.intent);
        } else {
            dialog.dismiss();
        }
    }
}
