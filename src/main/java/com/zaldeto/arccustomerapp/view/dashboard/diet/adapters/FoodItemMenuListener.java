/*
 * Acts on a food item's popup menu. Edit goes straight to the callback's openDietDetails with the
 * adapter's dietId and the item. Delete first shows a confirm dialog, and its positive button
 * calls deleteFoodItem through FoodItemDeleteConfirmListener.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diet.adapters;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.diet.DietList;
import com.zaldeto.arccustomerapp.utils.AppUtils;

public class FoodItemMenuListener implements PopupMenu.OnMenuItemClickListener {
    /**
     * This field gives access to the adapter, while dietItem and position were captured when the
     * popup opened.
     */
    public final FoodItemMoreClickListener parentHolder;
    public final DietList dietItem;
    public final int position;

    public FoodItemMenuListener(FoodItemMoreClickListener parentHolder, DietList dietItem, int position) {
        this.parentHolder = parentHolder;
        this.dietItem = dietItem;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId != R.id.delete) {
            if (itemId == R.id.edit) {
                FoodItemListAdapter adapter = parentHolder.adapter;
                adapter.callback.openDietDetails(adapter.context, adapter.dietId, dietItem);
            }
        } else {
            // The dialog names the item so the user sees which entry and which logs are affected.
            AppUtils.showConfirmDialog(parentHolder.adapter.context, "Deleting " + this.dietItem.getItemName() + " will erase all logs related to this food item. Are you sure you want to delete this food item?", "Delete", "Yes", "No", new FoodItemDeleteConfirmListener(FoodItemMenuListener.this));
        }
        // Returns false for both actions, so the click is reported as not handled.
        return false;
    }
}
