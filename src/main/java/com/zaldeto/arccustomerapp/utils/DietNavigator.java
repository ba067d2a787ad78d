package com.zaldeto.arccustomerapp.utils;

import android.content.Context;

import com.zaldeto.arccustomerapp.model.diet.DietList;

public interface DietNavigator {

    void openDietDetails(Context ct, String gender, DietList item);

    /**
     * Opens a diet plan screen; the measurements are passed as strings.
     */
    void openDietPlan(Context ct, String gender, String missCount, String entityName, String weight, String height, String age, int position, int offlineVal);

    void openDietActivity(Context ct, String gender, String age, String entityName, String weight, String height, String path, String activityId, String dietId, String title, String status, String feedBackUrl, boolean lastScreen, int id, int position);

    void openDiet(Context ct, String dietId, int position, int offlineVal);
}
