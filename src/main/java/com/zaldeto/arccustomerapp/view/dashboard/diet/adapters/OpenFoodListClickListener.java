/*
 * Click handler that opens FoodItemListActivity for the tapped meal, passing the meal id and the
 * adapter's mealId field as the recordDate extra.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diet.adapters;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.model.diet.CustomerDietPlanDO;
import com.zaldeto.arccustomerapp.view.dashboard.diet.FoodItemListActivity;

public class OpenFoodListClickListener implements View.OnClickListener {

    public final DietPlanAdapter adapter;

    public OpenFoodListClickListener(DietPlanAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The position comes from the view tag, which must be an Integer within the adapter's
        // dietPlans list.
        int position = (Integer) view.getTag();
        CustomerDietPlanDO.DietPlanDO meal = adapter.dietPlans.get(position);
        Intent intent = new Intent(adapter.context, FoodItemListActivity.class);
        intent.putExtra("mealId", meal.getMealId());
        intent.putExtra("recordDate", adapter.mealId);
        adapter.context.startActivity(intent);
    }
}
