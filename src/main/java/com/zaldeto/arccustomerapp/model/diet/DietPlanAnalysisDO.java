/*
 * Gson fills the analysis of a date range: the member's goal and targets, consumption and per-day
 * averages, logging counts, and two lists for the category breakdown and the daily intake. Every
 * scalar is a string, so charts and comparisons have to parse values before using them.
 */
package com.zaldeto.arccustomerapp.model.diet;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The calorie analysis of a date range (customer-diet-plan-analysis/).
 */
public class DietPlanAnalysisDO {

    @SerializedName("CustomerGoal")
    private String customerGoal;

    @SerializedName("CustomerWeeklyWeightTarget")
    private String customerWeeklyWeightTarget;

    @SerializedName("DailyTargetCalories")
    private String dailyTargetCalories;

    @SerializedName("CaloriesConsumed")
    private String caloriesConsumed;

    @SerializedName("AvgCaloriesPerDay")
    private String avgCaloriesPerDay;

    @SerializedName("GoalEndDate")
    private String goalEndDate;

    @SerializedName("MealsLogged")
    private String mealsLogged;

    @SerializedName("DaysLogged")
    private String daysLogged;

    @SerializedName("DaysMissed")
    private String daysMissed;

    /**
     * This field is null if the key is absent, and an empty JSON array gives an empty list.
     */
    @SerializedName("CaloriesBreakdown")
    private List<CaloriesBreakdown> caloriesBreakdown;

    /**
     * Each element pairs a RecordDate with that day's earned calories; the list keeps the order of
     * the JSON array and is not sorted here.
     */
    @SerializedName("DailyCaloriesIntake")
    private List<DailyCaloriesIntake> dailyCaloriesIntake;

    public String getCustomerGoal() {
        return customerGoal;
    }

    public String getCustomerWeeklyWeightTarget() {
        return customerWeeklyWeightTarget;
    }

    /**
     * Target and consumed values are separate strings, so a derived figure needs both parsed; for
     * example, "2000" and "1500" give 500 calories remaining.
     */
    public String getDailyTargetCalories() {
        return dailyTargetCalories;
    }

    public String getCaloriesConsumed() {
        return caloriesConsumed;
    }

    public String getAvgCaloriesPerDay() {
        return avgCaloriesPerDay;
    }

    public String getGoalEndDate() {
        return goalEndDate;
    }

    public String getMealsLogged() {
        return mealsLogged;
    }

    public String getDaysLogged() {
        return daysLogged;
    }

    public String getDaysMissed() {
        return daysMissed;
    }

    public List<CaloriesBreakdown> getCaloriesBreakdown() {
        return caloriesBreakdown;
    }

    public List<DailyCaloriesIntake> getDailyCaloriesIntake() {
        return dailyCaloriesIntake;
    }
}
