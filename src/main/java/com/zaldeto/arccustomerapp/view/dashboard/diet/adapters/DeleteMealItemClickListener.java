/*
 * Deletes the tapped meal item's food log through dietLogger.deleteFoodLog, passing its record id,
 * the meal index and the item index from the tag, then calls done() when running inside the
 * alternate food sheet.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diet.adapters;

import android.view.View;

import com.zaldeto.arccustomerapp.model.diet.CustomerDietPlanDO;

public class DeleteMealItemClickListener implements View.OnClickListener {
    public final MealItemAdapter adapter;

    public DeleteMealItemClickListener(MealItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();

        CustomerDietPlanDO.DietPlanDO.MealItem item = this.adapter.mealItems.get(position);

        // MealItemAdapter shows the delete icon only for items with a non-empty record id.
        adapter.dietLogger.deleteFoodLog(adapter.context, item.getRecordId()
                , adapter.position, position);

        if (adapter.sheetCallback != null) {
            adapter.sheetCallback.done();
        }
    }
}
