/*
 * Handles the buttons of the delete dialog opened from a food item's popup menu, reaching the
 * adapter's callback through the menu listener that created it.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diet.adapters;

import android.content.DialogInterface;

public class FoodItemDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final FoodItemMenuListener menuListener;

    public FoodItemDeleteConfirmListener(FoodItemMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive button deletes, and any other button just closes the dialog.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            FoodItemListAdapter adapter = menuListener.parentHolder.adapter;
            // The item id and position are the ones captured when the popup opened, not re-read
            // from the row.
            adapter.callback.deleteFoodItem(adapter.context, menuListener.dietItem.getItemId(),
                    this.menuListener.position, 0);
        } else {
            dialog.dismiss();
        }
    }
}
