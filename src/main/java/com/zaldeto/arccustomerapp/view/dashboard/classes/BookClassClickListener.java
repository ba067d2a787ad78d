/*
 * Handles a tap on a class card's join button. The class is looked up by the row index in the
 * view's tag, and a confirmation question is built into the adapter's shared placeholder field.
 * One dialog is then chosen from attendance, button caption, free slots and the app-wide
 * subscription and payment flags. BookClassConfirmListener and OpenMembershipsListener continue
 * the flow and reach the adapter back through this listener.
 */
package com.zaldeto.arccustomerapp.view.dashboard.classes;

import android.view.View;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.classes.ClassList;
import com.zaldeto.arccustomerapp.utils.AppUtils;

public class BookClassClickListener implements View.OnClickListener {
    public final ClassCardAdapter owner;
    public final ClassCardAdapter.ClassViewHolder holder;

    public BookClassClickListener(ClassCardAdapter owner, ClassCardAdapter.ClassViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The clicked view's tag must hold the row index as an Integer; a missing tag fails the
        // unboxing cast before any dialog is shown.
        final int i = (int) view.getTag();
        final ClassList cl = this.owner.classes.get(i);

        // A null or empty class name falls back to the generic question built from the
        // class_prefix string resource.
        if (cl.getClassName() != null && !cl.getClassName().equalsIgnoreCase("")) {

            this.owner.placeholder = "Are you sure you want to book for this '" + cl.getClassName() + "'?";
        } else {
            this.owner.placeholder = "Are you sure you want to book this " + this.owner.context.getResources().getString(R.string.class_prefix) + "?";
        }

        // Only a class whose attended flag is the string "0" goes further; null or any other value
        // makes the tap do nothing.
        if (cl.getIsAttended() != null && cl.getIsAttended().equalsIgnoreCase("0")) {

            // Matches the literal caption "Book Now"; any other button text ends the tap without a
            // dialog.
            if (this.holder.joinButton.getText().toString().equals("Book Now")) {
                if (cl.getPendingSlots() > 0) {
                    // Subscribed users get a yes/no confirmation. Others are offered the
                    // memberships screen if payments are enabled, or are told to contact the
                    // studio.
                    if (AppApplication.isSubscribed) {

                        AppUtils.showOptionDialog(this.owner.context, this.owner.placeholder, "Alert", "Yes", "No", new BookClassConfirmListener(this, cl), true);

                    } else if (AppApplication.isPaymentEnabled) {

                        AppUtils.showConfirmDialog(this.owner.context, "Browse and buy a new subscription to join our classes.", "Alert", "Ok", "Cancel", new OpenMembershipsListener(this));

                    } else {
                        AppUtils.showAlert(this.owner.context, "Please contact the admin or your representative at the studio for more info on online payments", "Online Payments Disabled");
                    }
                } else {
                    AppUtils.showAlert(this.owner.context, "No slots available!", "Alert");
                }
            }
        }
    }
}
