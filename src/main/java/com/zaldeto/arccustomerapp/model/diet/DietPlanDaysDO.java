/*
 * Gson reads the plan-wide fields, namely the PDF link, creator, notes, trainer flag and macro
 * totals, next to a DietPlanDays list. Each entry of that list holds one day's id, name, notes and
 * calories. The totals and the per-day calories arrive as independent strings, and nothing here
 * recomputes the totals from the days.
 */
package com.zaldeto.arccustomerapp.model.diet;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The plan days for the requested dates (trainer-diet-days/), in the order the dates were sent, with the plan's PDF and totals.
 */
public class DietPlanDaysDO {

    @SerializedName("PdfUrl")
    private String pdfUrl;

    /**
     * The list keeps the JSON array order, which the class doc ties to the order of the requested
     * dates, so element i belongs to the i-th date sent.
     */
    @SerializedName("DietPlanDays")
    private List<DietPlanDays> dietPlanDays;

    @SerializedName("CreatedBy")
    private String createdBy;

    @SerializedName("Notes")
    private String notes;

    /**
     * This flag is held as text, so code has to compare the string and not a boolean.
     */
    @SerializedName("IsAssignedByTrainer")
    private String isAssignedByTrainer;

    @SerializedName("TotalCalories")
    private String totalCalories;

    @SerializedName("TotalProteins")
    private String totalProteins;

    @SerializedName("TotalCarbs")
    private String totalCarbs;

    @SerializedName("TotalFats")
    private String totalFats;

    @SerializedName("TotalFibers")
    private String totalFibers;

    public String getPdfUrl() {
        return pdfUrl;
    }

    public List<DietPlanDays> getDietPlanDays() {
        return dietPlanDays;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getNotes() {
        return notes;
    }

    public String getIsAssignedByTrainer() {
        return isAssignedByTrainer;
    }

    public String getTotalCalories() {
        return totalCalories;
    }

    public String getTotalProteins() {
        return totalProteins;
    }

    public String getTotalCarbs() {
        return totalCarbs;
    }

    public String getTotalFats() {
        return totalFats;
    }

    public String getTotalFibers() {
        return totalFibers;
    }

    /**
     * Because the class is static, it can be built on its own without a DietPlanDaysDO instance;
     * each element of the list is one plan day.
     */
    public static class DietPlanDays {

        @SerializedName("DayId")
        private String dayId;

        @SerializedName("DayName")
        private String dayName;

        @SerializedName("DayNotes")
        private String dayNotes;

        @SerializedName("Calories")
        private String calories;

        public String getDayId() {
            return dayId;
        }

        public String getDayName() {
            return dayName;
        }

        public String getDayNotes() {
            return dayNotes;
        }

        public String getCalories() {
            return calories;
        }
    }
}
