/*
 * Shows the edit/delete popup for a recipe when its more icon is tapped. It reads the position
 * from the icon's tag and takes the recipe from the adapter's items. It anchors the menu to the
 * holder's more icon, using the same menu file as food items.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diet.adapters;

import android.view.View;
import android.widget.PopupMenu;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.diet.DietList;

public class RecipeMoreClickListener implements View.OnClickListener {
    public final RecipeListAdapter adapter;
    public final RecipeListAdapter.RecipeViewHolder viewHolder;

    public RecipeMoreClickListener(RecipeListAdapter adapter, RecipeListAdapter.RecipeViewHolder holder) {
        this.adapter = adapter;
        this.viewHolder = holder;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        DietList dietItem = this.adapter.items.get(position);
        PopupMenu popup = new PopupMenu(this.adapter.context, this.viewHolder.moreImage);
        popup.inflate(R.menu.food_item_list_menu);
        // Verified recipes ("1") hide the edit entry, and the else branch sets it visible again.
        if (dietItem.getIsVerified().equalsIgnoreCase("1")) {
            popup.getMenu().findItem(R.id.edit).setVisible(false);
        } else {
            popup.getMenu().findItem(R.id.edit).setVisible(true);
        }
        // The menu listener receives this listener, the recipe and the position captured now, for
        // use when an entry is chosen.
        popup.setOnMenuItemClickListener(new RecipeMenuListener(RecipeMoreClickListener.this, dietItem, position));
        popup.show();
    }
}
