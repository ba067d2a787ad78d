package com.zaldeto.arccustomerapp.model.waterIntake;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The member's water intake (water-intake-tracker/): today's total and target in litres, the glass
 * size in millilitres, the daily average and one row per logged day of the range.
 */
public class WaterIntakeTrackerDO {

    @SerializedName("WaterLogQuantityMsg")
    private String waterLogQuantityMsg;

    @SerializedName("WaterLogQuantity")
    private String waterLogQuantity;

    @SerializedName("CurrentConsumption")
    private String currentConsumption;

    @SerializedName("WaterTarget")
    private String waterTarget;

    @SerializedName("AverageConsumption")
    private String averageConsumption;

    @SerializedName("Analysis")
    private List<Analysis> analysis;

    public String getWaterLogQuantityMsg() {
        return waterLogQuantityMsg;
    }

    public String getWaterLogQuantity() {
        return waterLogQuantity;
    }

    public String getCurrentConsumption() {
        return currentConsumption;
    }

    public String getWaterTarget() {
        return waterTarget;
    }

    public String getAverageConsumption() {
        return averageConsumption;
    }

    public List<Analysis> getAnalysis() {
        return analysis;
    }

    /** One day's total in litres; the date as dd/MM/yyyy. */
    public static class Analysis {

        @SerializedName("TotalConsumption")
        private float totalConsumption;

        @SerializedName("Date")
        private String date;

        public float getTotalConsumption() {
            return totalConsumption;
        }

        public String getDate() {
            return date;
        }
    }
}
