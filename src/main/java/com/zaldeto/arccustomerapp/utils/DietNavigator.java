/*
 * Callbacks a diet screen uses to hand work back to its host: opening a diet's details, reacting
 * to a chosen option, opening the food-log screen for an entry, and deleting a food log. Extending
 * FoodItemActionListener lets the same host also serve food lists.
 */
package com.zaldeto.arccustomerapp.utils;

import android.content.Context;

import com.zaldeto.arccustomerapp.model.diet.DietList;

public interface DietNavigator extends FoodItemActionListener {

    void openDietDetails(Context ct, String gender, DietList item);

    void onOptionSelected(Context ct, String gender, String missCount, String entityName, String weight, String height, String age, int position, int offlineVal);

    void openLogFood(Context ct, String gender, String age, String entityName, String weight, String height, String path, String activityId, String dietId, String title, String status, String feedBackUrl, boolean lastScreen, int id, int position);

    void deleteFoodLog(Context ct, String dietId, int position, int offlineVal);

    /**
     * A food list's delete goes to the same slot as a log's delete.
     */
    @Override
    default void deleteFoodItem(Context ct, String itemId, int position, int offlineVal) {
        deleteFoodLog(ct, itemId, position, offlineVal);
    }
}
