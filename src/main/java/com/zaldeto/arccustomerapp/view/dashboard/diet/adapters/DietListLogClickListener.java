/*
 * Opens the food logger for a food-list row that is not yet logged; rows whose isLogged is "1"
 * ignore the tap.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diet.adapters;

import android.view.View;

import com.zaldeto.arccustomerapp.model.diet.DietList;

public class DietListLogClickListener implements View.OnClickListener {
    public final FoodItemListAdapter adapter;

    public DietListLogClickListener(FoodItemListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int position = (int) view.getTag();

        DietList item = this.adapter.items.get(position);

        if (item.getIsLogged() != null && item.getIsLogged().equals("1")) {

        } else {
            // No record or master id exists yet, so both are passed as ""; the flag is true, the
            // row index goes in as the first index and 0 as the second.
            this.adapter.callback.openLogFood(adapter.context, adapter.dietId, item.getItemId(),
                    item.getQuantity(), item.getQuantityUnits(),
                    item.getProtiensInGms(), item.getFatsInGms(), item.getCarbsInGms(), item.getFibersInGms(),
                    item.getCalories(), "", "", true, position, 0);
        }
    }
}
