/*
 * Opens the food logger for the tapped meal item from its log icon, with the flag true. It passes
 * the item's nutrition values, the meal index from adapter.position and the item index from the
 * view tag. Null record and master ids become "", so an unlogged item goes out with an empty
 * record id. When the adapter runs inside the alternate food sheet, sheetCallback.done() follows.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diet.adapters;

import android.view.View;

import com.zaldeto.arccustomerapp.model.diet.CustomerDietPlanDO;

public class LogMealItemClickListener implements View.OnClickListener {
    public final MealItemAdapter adapter;

    public LogMealItemClickListener(MealItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();

        CustomerDietPlanDO.DietPlanDO.MealItem item = this.adapter.mealItems.get(position);

        this.adapter.dietLogger.openLogFood(adapter.context, adapter.mealId, item.getItemId(),
                item.getQuantity(), item.getQuantityUnits(),
                item.getProtiensInGms(), item.getFatsInGms(), item.getCarbsInGms(), item.getFibersInGms(),
                item.getCalories(), item.getRecordId() == null ? "" : item.getRecordId(),item.getMasterItemId() != null ? item.getMasterItemId() : ""
                , true, adapter.position, position);

        if (adapter.sheetCallback != null) {
            adapter.sheetCallback.done();
        }
    }
}
