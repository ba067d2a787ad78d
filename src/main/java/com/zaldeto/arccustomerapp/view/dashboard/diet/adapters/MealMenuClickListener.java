/*
 * Click handler for a meal row's menu icon. It looks up the meal by the tag position, inflates the
 * meal edit popup anchored on the holder's edit image, and attaches an EditMealMenuListener for
 * that meal.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diet.adapters;

import android.view.View;
import android.widget.PopupMenu;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.diet.CustomerDietPlanDO;

public class MealMenuClickListener implements View.OnClickListener {

    public final DietPlanAdapter.DietPlanViewHolder holder;
    public final DietPlanAdapter adapter;

    public MealMenuClickListener(DietPlanAdapter adapter, DietPlanAdapter.DietPlanViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The view tag must hold an Integer row position, or the cast throws.
        int position = (Integer) view.getTag();
        CustomerDietPlanDO.DietPlanDO meal = adapter.dietPlans.get(position);

        PopupMenu popupMenu = new PopupMenu(adapter.context, holder.editMealImage);
        popupMenu.inflate(R.menu.meal_edit_menu);
        popupMenu.setOnMenuItemClickListener(new EditMealMenuListener(this, meal, position));
        popupMenu.show();
    }
}
