/*
 * Gson fills one day's entry of a calorie analysis from JSON, keeping the earned calories and the
 * record date as the raw strings the server sent.
 */
package com.zaldeto.arccustomerapp.model.diet;

import com.google.gson.annotations.SerializedName;

/**
 * The calories logged on one day (DietPlanAnalysisDO).
 */
public class DailyCaloriesIntake {

    @SerializedName("DailyEarnedCalories")
    private String dailyEarnedCalories;

    @SerializedName("RecordDate")
    private String recordDate;

    public String getDailyEarnedCalories() {
        return dailyEarnedCalories;
    }

    public String getRecordDate() {
        return recordDate;
    }
}
