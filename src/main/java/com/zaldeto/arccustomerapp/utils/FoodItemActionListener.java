package com.zaldeto.arccustomerapp.utils;

import android.content.Context;

import com.zaldeto.arccustomerapp.model.diet.DietList;

/**
 * What a food list row asks its screen for: log the item, open it, delete it.
 */
public interface FoodItemActionListener {

    void openLogFood(Context context, String dietId, String itemId, String quantity, String units, String protein, String fats, String carbs,
                     String fibers, String calories, String recordId, String masterId, boolean openSheet, int position, int index);

    void openDietDetails(Context context, String dietId, DietList item);

    void deleteFoodItem(Context context, String itemId, int position, int index);
}
