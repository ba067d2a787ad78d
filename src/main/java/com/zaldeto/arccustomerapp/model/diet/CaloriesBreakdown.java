/*
 * One named slice of an analysed calorie total, with its name and value both kept as strings by
 * Gson.
 */
package com.zaldeto.arccustomerapp.model.diet;

import com.google.gson.annotations.SerializedName;

/**
 * One slice of the analysed calories (DietPlanAnalysisDO).
 */
public class CaloriesBreakdown {

    @SerializedName("Name")
    private String name;

    @SerializedName("Value")
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
