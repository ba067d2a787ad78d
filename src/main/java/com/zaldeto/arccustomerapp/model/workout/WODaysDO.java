/*
 * Holds the member's assigned workout plan as Gson reads it: who created it and when, plan id and
 * name, notes, a document link, and one DaysObject per entry in the "CustomerWorkoutData" array.
 * Plan-level and day-level values are separate objects. Both have a "Notes" key, but each binds
 * only within its own JSON object. Every field is a string except DaysObject.dayPos, which is an
 * int. A missing key therefore leaves null everywhere except dayPos, which stays 0.
 */
package com.zaldeto.arccustomerapp.model.workout;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The member's workout plan and its days.
 */
public class WODaysDO {
    /**
     * A flag kept as a string. Gson turns a JSON boolean into "true" or "false", so callers
     * compare the text.
     */
    @SerializedName("IsCreatedByGym")
    private String isCreatedByGym;
    @SerializedName("TrainerName")
    private String trainerName;
    @SerializedName("TrainerId")
    private String trainerId;
    @SerializedName("Dp")
    private String dp;
    @SerializedName("PlanName")
    private String planName;
    @SerializedName("AssignedDate")
    private String assignedDate;
    /**
     * Stored as given. It is not validated as a URL here, so a bad link only fails where it is
     * opened.
     */
    @SerializedName("PdfUrl")
    private String pdfUrl;
    @SerializedName("Notes")
    private String notes;
    @SerializedName("PlanId")
    private String planId;
    /**
     * The days in the JSON array's order. Any sorting must happen where the list is used, since
     * nothing here orders it.
     */
    @SerializedName("CustomerWorkoutData")
    private List<DaysObject> customerWorkoutData;

    public String getIsCreatedByGym() {
        return isCreatedByGym;
    }

    public void setIsCreatedByGym(String isCreatedByGym) {
        this.isCreatedByGym = isCreatedByGym;
    }

    public String getTrainerName() {
        return trainerName;
    }

    public void setTrainerName(String trainerName) {
        this.trainerName = trainerName;
    }

    public String getTrainerId() {
        return trainerId;
    }

    public void setTrainerId(String trainerId) {
        this.trainerId = trainerId;
    }

    public String getDp() {
        return dp;
    }

    public void setDp(String dp) {
        this.dp = dp;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getAssignedDate() {
        return assignedDate;
    }

    public void setAssignedDate(String assignedDate) {
        this.assignedDate = assignedDate;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public List<DaysObject> getCustomerWorkoutData() {
        return customerWorkoutData;
    }

    public void setCustomerWorkoutData(List<DaysObject> customerWorkoutData) {
        this.customerWorkoutData = customerWorkoutData;
    }

    /**
     * One day of the plan.
     */
    public static class DaysObject {
        /**
         * Two separate strings for the day, with no check that they agree.
         */
        @SerializedName("DayOfWeek")
        private String dayOfWeek;
        @SerializedName("DayOfWeekValue")
        private String dayOfWeekValue;
        /**
         * All of the day's workout names come as one string, not a list, and any split is left to
         * the reader.
         */
        @SerializedName("CustomerWorkoutNames")
        private String customerWorkoutNames;
        @SerializedName("Notes")
        private String notes;
        /**
         * A count held as text, which must be parsed before any arithmetic.
         */
        @SerializedName("DaysCount")
        private String daysCount;
        /**
         * The only primitive field in these models. An absent key leaves it 0, so 0 cannot tell
         * "missing" apart from position zero. A non-numeric value makes Gson throw
         * JsonSyntaxException, which fails the whole parse.
         */
        @SerializedName("DayPos")
        private int dayPos;

        public String getDayOfWeek() {
            return dayOfWeek;
        }

        public void setDayOfWeek(String dayOfWeek) {
            this.dayOfWeek = dayOfWeek;
        }

        public String getDayOfWeekValue() {
            return dayOfWeekValue;
        }

        public void setDayOfWeekValue(String dayOfWeekValue) {
            this.dayOfWeekValue = dayOfWeekValue;
        }

        public String getCustomerWorkoutNames() {
            return customerWorkoutNames;
        }

        public void setCustomerWorkoutNames(String customerWorkoutNames) {
            this.customerWorkoutNames = customerWorkoutNames;
        }

        public String getNotes() {
            return notes;
        }

        public void setNotes(String notes) {
            this.notes = notes;
        }

        public String getDaysCount() {
            return daysCount;
        }

        public void setDaysCount(String daysCount) {
            this.daysCount = daysCount;
        }

        public int getDayPos() {
            return dayPos;
        }

        public void setDayPos(int dayPos) {
            this.dayPos = dayPos;
        }
    }
}
