/*
 * Popup menu handler for a meal row that forwards the meal's id, name and time, with the row
 * position, to the adapter's navigator when the edit item is picked.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diet.adapters;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.diet.CustomerDietPlanDO;

public class EditMealMenuListener implements PopupMenu.OnMenuItemClickListener {

    public final MealMenuClickListener adapter;
    public final CustomerDietPlanDO.DietPlanDO meal;
    public final int position;

    public EditMealMenuListener(MealMenuClickListener adapter, CustomerDietPlanDO.DietPlanDO meal, int position) {
        this.adapter = adapter;
        this.meal = meal;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.editMeal) {
            adapter.adapter.dietLogger.onOptionSelected(adapter.adapter.context, meal.getMealId(), meal.getMealName(), meal.getMealTime(), "", "", "", position, 0);
        }
        // False reports the click as unhandled, for the edit item too.
        return false;
    }
}
