package com.zaldeto.arccustomerapp.model.diet;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

/**
 * The quantity units and primary sources a food item can be logged with (meal-units/).
 */
public class MealItemUnitsDO {

    @SerializedName("MealUnits")
    private ArrayList<MealUnit> mealUnits;

    @SerializedName("PrimarySource")
    private ArrayList<PrimarySource> primarySource;

    public ArrayList<MealUnit> getMealUnits() {
        return mealUnits;
    }

    public ArrayList<PrimarySource> getPrimarySource() {
        return primarySource;
    }

    public static class MealUnit {

        @SerializedName("DisplayName")
        private String displayName;

        @SerializedName("Value")
        private String value;

        public String getDisplayName() {
            return displayName;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * A primary source reads as a unit does: its display name and value.
     */
    public static class PrimarySource extends MealUnit {
    }
}
