/*
 * Makes the item name act like the log icon. It opens the food logger for the tapped meal item
 * with the same arguments as LogMealItemClickListener: null ids become "" and the flag is true. It
 * then calls sheetCallback.done() when inside the alternate food sheet.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diet.adapters;

import android.view.View;

import com.zaldeto.arccustomerapp.model.diet.CustomerDietPlanDO;

public class MealItemNameClickListener implements View.OnClickListener {
    public final MealItemAdapter adapter;

    public MealItemNameClickListener(MealItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();

        CustomerDietPlanDO.DietPlanDO.MealItem item = this.adapter.mealItems.get(position);

        // The meal index comes from adapter.position and the item index from the tag set in
        // onBindViewHolder.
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
