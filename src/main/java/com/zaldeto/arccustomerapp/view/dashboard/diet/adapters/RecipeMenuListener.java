/*
 * Acts on a recipe's popup menu. Edit calls the navigator's openDietList with the recipe. Delete
 * shows a confirm dialog, and its positive button goes through RecipeDeleteConfirmListener to
 * openDietDay with the item id and position.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diet.adapters;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.diet.DietList;
import com.zaldeto.arccustomerapp.utils.AppUtils;

public class RecipeMenuListener implements PopupMenu.OnMenuItemClickListener {
    /**
     * This is the more-click listener that built the menu, and its adapter supplies the context
     * and the navigator.
     */
    public final RecipeMoreClickListener holder;
    public final DietList dietItem;
    public final int position;

    public RecipeMenuListener(RecipeMoreClickListener holder, DietList dietItem, int position) {
        this.holder = holder;
        this.dietItem = dietItem;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId != R.id.delete) {
            if (itemId == R.id.edit) {
                RecipeListAdapter adapter = holder.adapter;
                adapter.listener.openDietList(adapter.context, dietItem);
            }
        } else {
            AppUtils.showConfirmDialog(holder.adapter.context, "Deleting " + this.dietItem.getItemName() + " will erase all logs related to this food item. Are you sure you want to delete this food item?", "Delete", "Yes", "No", new RecipeDeleteConfirmListener(RecipeMenuListener.this));
        }
        // Returns false for every item, so the click is reported as not handled.
        return false;
    }
}
