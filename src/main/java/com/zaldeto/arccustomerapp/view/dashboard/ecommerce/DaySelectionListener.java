/*
 * Multi-choice dialog callback that copies each tick or untick straight into the activity's
 * daySelections array.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ecommerce;

import android.content.DialogInterface;

public class DaySelectionListener implements DialogInterface.OnMultiChoiceClickListener {
    public final EcommerceSubscribeProductActivity activity;

    public DaySelectionListener(EcommerceSubscribeProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i, boolean isChecked) {
        // i is the item's index in the dialog list, so daySelections must have at least as many
        // slots as the list has items, or this throws.
        activity.daySelections[i] = isChecked;
    }
}
