/*
 * Holds one diet plan summary as Gson reads it, with its author given either as the centre or as a
 * trainer. All fields are Strings with getters only, so values such as the day count must be
 * parsed before use.
 */
package com.zaldeto.arccustomerapp.model.diet;

import com.google.gson.annotations.SerializedName;

/**
 * A diet plan of the centre or a trainer as the plan lists show it (trainer-diet-plans/).
 */
public class BaseDietPlanDO {
    @SerializedName("DietPlanId")
    private String dietPlanId;

    @SerializedName("DietPlanName")
    private String dietPlanName;

    @SerializedName("DietPlanImage")
    private String dietPlanImage;

    /**
     * The day count as text; a blank value makes Integer.parseInt throw NumberFormatException.
     */
    @SerializedName("DietPlanTotalDays")
    private String dietPlanTotalDays;

    @SerializedName("DietPlanGoal")
    private String dietPlanGoal;

    @SerializedName("DietPlanLevel")
    private String dietPlanLevel;

    /**
     * A flag kept as text; read it together with TrainerName and TrainerId, which name the
     * trainer.
     */
    @SerializedName("IsCreatedByGym")
    private String isCreatedByGym;

    /**
     * A date as text; no format is enforced here.
     */
    @SerializedName("CreatedDate")
    private String createdDate;

    @SerializedName("TrainerName")
    private String trainerName;

    @SerializedName("TrainerId")
    private String trainerId;

    @SerializedName("Dp")
    private String dp;

    public String getDietPlanId() {
        return dietPlanId;
    }

    public String getDietPlanName() {
        return dietPlanName;
    }

    public String getDietPlanImage() {
        return dietPlanImage;
    }

    public String getDietPlanTotalDays() {
        return dietPlanTotalDays;
    }

    public String getDietPlanGoal() {
        return dietPlanGoal;
    }

    public String getDietPlanLevel() {
        return dietPlanLevel;
    }

    public String getIsCreatedByGym() {
        return isCreatedByGym;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getTrainerName() {
        return trainerName;
    }

    public String getTrainerId() {
        return trainerId;
    }

    public String getDp() {
        return dp;
    }
}
