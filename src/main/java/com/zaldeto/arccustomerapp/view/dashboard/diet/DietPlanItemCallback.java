/*
 * Per-row DietNavigator for the diet plan screen, bound to one plan position and one meal index. A
 * logging request either opens the food filter sheet for an alternate food, handing it the
 * selection through static fields, or logs the chosen alternate directly through the activity. A
 * delete request records the indices on the activity before deleting. The details and option
 * callbacks do nothing.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diet;

import android.content.Context;

import com.zaldeto.arccustomerapp.model.diet.CustomerDietPlanDO;
import com.zaldeto.arccustomerapp.model.diet.DietList;
import com.zaldeto.arccustomerapp.model.diet.MealItemUnitsDO;
import com.zaldeto.arccustomerapp.utils.DietNavigator;
import com.zaldeto.arccustomerapp.view.dashboard.diet.bottomsheet.FoodFilterSheet;

import java.util.List;

public class DietPlanItemCallback implements DietNavigator {

    public final DietPlanActivity.AlternateFoodsHandler host;
    /**
     * Indexes the activity's dietPlan list; mealIndex indexes that plan's meal items, and
     * openLogFood reads this field rather than its own mealIndex parameter.
     */
    public final int position;
    public final int mealIndex;

    public DietPlanItemCallback(DietPlanActivity.AlternateFoodsHandler host, int position, int mealIndex) {
        this.host = host;
        this.position = position;
        this.mealIndex = mealIndex;
    }

    @Override
    public void openDietDetails(Context context, String dietTitle, DietList item) {
    }

    @Override
    public void openLogFood(Context context, String fromActivity, String mealName, String mealId, String mealTime, String dietId,
                            String note, String mealDate, String mealCalories, String mealCarbs, String mealType, String mealFats,
                            boolean pickDate, int mealIndex, int alternateIndex) {
        if (pickDate) {
            // The alternate is found by plan position, then meal index, then alternateIndex; any
            // index out of range throws.
            List<CustomerDietPlanDO.DietPlanDO.MealItem> alternateFoods = host.activity.dietPlan.getDietPlanList().get(position).getMealItems().get(this.mealIndex).getAlternateFoods();
            CustomerDietPlanDO.DietPlanDO.MealItem selectedAlt = alternateFoods.get(alternateIndex);
            int i = this.mealIndex;
            MealItemUnitsDO selectedFilter = host.activity.mealItemUnits;
            // The selection is handed to FoodFilterSheet through static fields, set here before
            // the sheet is shown, with "dietPlan" as the source screen.
            FoodFilterSheet.selectedMealItem = selectedAlt;
            FoodFilterSheet.sourceMealId = fromActivity;
            FoodFilterSheet.selectedPlanIndex = position;
            FoodFilterSheet.selectedItemIndex = i;
            FoodFilterSheet.sourceScreen = "dietPlan";

            new FoodFilterSheet().show(host.activity.getSupportFragmentManager(), "FILTER_SHEET");
            // Returning here keeps the picker path from also logging the food.
            return;
        }
        List<CustomerDietPlanDO.DietPlanDO.MealItem> filteredFoods = host.activity.dietPlan.getDietPlanList().get(position).getMealItems().get(this.mealIndex).getAlternateFoods();
        CustomerDietPlanDO.DietPlanDO.MealItem foodItem = filteredFoods.get(alternateIndex);
        // Meal details come from the caller, while source, veg flag, quantities, category and
        // subtype come from the chosen alternate.
        host.activity.logMealItem(fromActivity, mealName, mealType, mealId, mealTime, dietId, note, mealDate, mealCalories,
                mealCarbs, mealFats, foodItem.getPrimarySource(), foodItem.getIsVeg(),
                foodItem.getQuantityInMl(), foodItem.getQuantityInGms(), foodItem.getDietCategoryId(), foodItem.getFoodSubType());
    }

    @Override
    public void onOptionSelected(Context context, String title, String value, String planType, String mealName, String mealCarbs, String mealTime, int alternateIndex, int foodIndex) {
    }

    @Override
    public void deleteFoodLog(Context context, String mealName, int mealId, int i) {
        // The mealId argument is stored as the plan index and i as the item index on the activity
        // before deleteMealRecord is called with it.
        host.activity.selectedPlanIndex = mealId;
        host.activity.selectedItemIndex = i;

        DietPlanActivity.deleteMealRecord(host.activity, mealName);
    }
}
