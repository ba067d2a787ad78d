/*
 * Opens the edit/delete popup for a food item when its edit icon is tapped, anchored to that row's
 * icon. The item comes from the adapter's items at the tagged position. The popup's clicks go to a
 * FoodItemMenuListener that holds this listener, the item and the position.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diet.adapters;

import android.view.View;
import android.widget.PopupMenu;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.diet.DietList;

public class FoodItemMoreClickListener implements View.OnClickListener {
    public final FoodItemListAdapter adapter;
    public final FoodItemListAdapter.FoodItemViewHolder viewHolder;

    public FoodItemMoreClickListener(FoodItemListAdapter adapter, FoodItemListAdapter.FoodItemViewHolder holder) {
        this.adapter = adapter;
        this.viewHolder = holder;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        DietList dietItem = this.adapter.items.get(position);
        PopupMenu popup = new PopupMenu(this.adapter.context, this.viewHolder.editImage);
        popup.inflate(R.menu.food_item_list_menu);
        // Verified items ("1") lose the edit entry and keep only delete. Both branches set the
        // visibility, so each popup ends in a known state.
        if (dietItem.getIsVerified().equalsIgnoreCase("1")) {
            popup.getMenu().findItem(R.id.edit).setVisible(false);
        } else {
            popup.getMenu().findItem(R.id.edit).setVisible(true);
        }
        // The menu listener captures the position now, so the later actions use it even if the row
        // is rebound.
        popup.setOnMenuItemClickListener(new FoodItemMenuListener(this, dietItem, position));
        popup.show();
    }
}
