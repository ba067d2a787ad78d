/*
 * Click handler for a meal row's add-note view. It reads the row position from the view tag and
 * forwards that meal's id, name, time and note to the adapter's navigator with the ADD_NOTE tag.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diet.adapters;

import android.view.View;

import com.zaldeto.arccustomerapp.model.diet.CustomerDietPlanDO;

public class AddNoteClickListener implements View.OnClickListener {

    public final DietPlanAdapter adapter;

    public AddNoteClickListener(DietPlanAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int position = (Integer) view.getTag();
        CustomerDietPlanDO.DietPlanDO meal = this.adapter.dietPlans.get(position);
        adapter.dietLogger.onOptionSelected(adapter.context, meal.getMealId(), meal.getMealName(), meal.getMealTime(), meal.getNote(), "ADD_NOTE", "", position, 0);
    }
}
