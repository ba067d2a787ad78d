/*
 * Dialog button callback that joins the ticked days into a comma-separated string, shows it in the
 * delivery slot view and has the activity recompute its price.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ecommerce;

import android.content.DialogInterface;

public class DaysSelectedClickListener implements DialogInterface.OnClickListener {
    public final EcommerceSubscribeProductActivity activity;

    public DaysSelectedClickListener(EcommerceSubscribeProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Reset first so names from an earlier pass don't pile up; dayNames is read with the same
        // index as daySelections.
        activity.slotDay = "";
        for (int j = 0; j < activity.daySelections.length; j++) {
            if (activity.daySelections[j]) {
                // A comma goes only between names: with names A, B, C and ticks at 0 and 2 the
                // result is "A,C".
                if (activity.slotDay.isEmpty()) {
                    activity.slotDay += activity.dayNames[j];
                } else {
                    activity.slotDay += ("," + activity.dayNames[j]);
                }
            }
        }
        activity.deliverySlotView.setText(activity.slotDay);
        activity.updatePrice("");
    }
}
