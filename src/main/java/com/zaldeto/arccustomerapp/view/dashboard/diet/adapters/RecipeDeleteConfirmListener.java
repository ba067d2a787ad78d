/*
 * Handles the buttons of the delete dialog opened from a recipe's popup menu.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diet.adapters;

import android.content.DialogInterface;

public class RecipeDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final RecipeMenuListener menu;

    public RecipeDeleteConfirmListener(RecipeMenuListener menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The positive button passes the item id, plus the position captured when the popup
        // opened, to the navigator's openDietDay; any other button only dismisses the dialog.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            RecipeListAdapter adapter = this.menu.holder.adapter;
            adapter.listener.openDietDay(adapter.context, this.menu.dietItem.getItemId(),
                    this.menu.position);
        } else {
            dialog.dismiss();
        }
    }
}
