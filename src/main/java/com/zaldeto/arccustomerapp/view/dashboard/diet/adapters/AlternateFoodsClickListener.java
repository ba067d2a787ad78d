/*
 * Handles a tap on a meal item's alternate-foods button in one of two modes, chosen by whether the
 * owning MealItemAdapter has a sheetCallback. With a callback, the adapter is showing alternates
 * inside AlternateFoodSheet. The tap then opens the food logger for that alternate with the flag
 * false and calls done(). Without one, it reads the item's alternate foods from the activity's
 * diet plan and loads them into AlternateFoodSheet's static fields along with a
 * DietPlanItemCallback. It then shows the sheet.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diet.adapters;

import android.view.View;

import com.zaldeto.arccustomerapp.model.diet.CustomerDietPlanDO;
import com.zaldeto.arccustomerapp.view.dashboard.diet.DietPlanItemCallback;
import com.zaldeto.arccustomerapp.view.dashboard.diet.DietPlanActivity;
import com.zaldeto.arccustomerapp.view.dashboard.diet.bottomsheet.AlternateFoodSheet;

import java.util.ArrayList;

public class AlternateFoodsClickListener implements View.OnClickListener {
    public final MealItemAdapter adapter;

    public AlternateFoodsClickListener(MealItemAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The tag is the item row index that MealItemAdapter.onBindViewHolder stores on the
        // button.
        int position = (int) v.getTag();

        if (adapter.sheetCallback != null) {

            CustomerDietPlanDO.DietPlanDO.MealItem item = this.adapter.mealItems.get(position);

            this.adapter.dietLogger.openLogFood(adapter.context, adapter.mealId, item.getItemId(),
                    item.getQuantity(), item.getQuantityUnits(),
                    item.getProtiensInGms(), item.getFatsInGms(), item.getCarbsInGms(), item.getFibersInGms(),
                    item.getCalories(), item.getRecordId() == null ? "" : item.getRecordId(),item.getMasterItemId() != null ? item.getMasterItemId() : ""
                    , false, adapter.position, position);

            if (adapter.sheetCallback != null) {
                adapter.sheetCallback.done();
            }

        } else {
            MealItemAdapter.AlternateFoodListener listener = adapter.alternateListener;
            if (listener != null) {
                int dietPlanIndex = adapter.position;
                // The adapter's listener must be a DietPlanActivity.AlternateFoodsHandler; any
                // other implementation makes this cast throw ClassCastException.
                DietPlanActivity.AlternateFoodsHandler handler = (DietPlanActivity.AlternateFoodsHandler) listener;
                // Alternates come from the activity's plan, not from adapter.mealItems:
                // dietPlanIndex picks the meal row and position the item within it, e.g. meal 2,
                // item 0.
                ArrayList<CustomerDietPlanDO.DietPlanDO.MealItem> alternateFoods = handler.activity.dietPlan.getDietPlanList()
                        .get(dietPlanIndex).getMealItems().get(position).getAlternateFoods();
                DietPlanActivity activity = handler.activity;
                int selectedIndex = activity.selectedPlanIndex;
                String mealId = activity.dietPlan.getDietPlanList().get(dietPlanIndex).getMealId();
                // The callback carries the meal and item indices of the tapped item into the
                // sheet.
                DietPlanItemCallback selectionListener = new DietPlanItemCallback(handler,
                        dietPlanIndex, position);

                // The sheet reads its input from static fields
                AlternateFoodSheet.selectedPosition = selectedIndex;
                AlternateFoodSheet.mealItems = alternateFoods;
                AlternateFoodSheet.selectListener = selectionListener;
                AlternateFoodSheet.mealType = mealId;
                // All four static fields are assigned before show(), so the new sheet sees this
                // item's data; the next tap overwrites them.
                new AlternateFoodSheet().show(handler.activity.getSupportFragmentManager(), "ALTERNATE_SHEET");

                if (adapter.sheetCallback != null) {
                    adapter.sheetCallback.done();
                }
            }
        }
    }
}
