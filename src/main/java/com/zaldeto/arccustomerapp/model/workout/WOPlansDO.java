/*
 * Holds one workout plan in a listing as Gson reads it: id, name, length, weekly frequency, goal,
 * level, image, who created it and when. The day counts stay strings, so arithmetic needs a parse
 * that tolerates null or non-numeric text. The creator fields match the ones in WODaysDO under the
 * same keys.
 */
package com.zaldeto.arccustomerapp.model.workout;

import com.google.gson.annotations.SerializedName;

/**
 * A workout plan the centre offers.
 */
public class WOPlansDO {
    /**
     * The plan's id as text. Nothing here enforces that it is unique across a list.
     */
    @SerializedName("WorkoutPlanId")
    private String workoutPlanId;
    @SerializedName("WorkoutPlanName")
    private String workoutPlanName;
    /**
     * Both counts are text. For example, "12" and "3" must first be parsed into 12 and 3 before
     * comparing them.
     */
    @SerializedName("WorkoutPlanTotalDays")
    private String workoutPlanTotalDays;
    @SerializedName("WorkoutPlanDaysInAWeek")
    private String workoutPlanDaysInAWeek;
    /**
     * Goal and level are free text, not enums, so an unexpected value passes through unchecked.
     */
    @SerializedName("WorkoutPlanGoal")
    private String workoutPlanGoal;
    @SerializedName("WorkoutPlanLevel")
    private String workoutPlanLevel;
    @SerializedName("WoPlanImage")
    private String woPlanImage;
    /**
     * A flag held as text. A JSON boolean arrives as "true" or "false".
     */
    @SerializedName("IsCreatedByGym")
    private String isCreatedByGym;
    /**
     * The trainer's name and id sit beside the creator flag. They may be null for plans without a
     * trainer.
     */
    @SerializedName("TrainerName")
    private String trainerName;
    @SerializedName("TrainerId")
    private String trainerId;
    @SerializedName("Dp")
    private String dp;
    /**
     * A date string in whatever format the JSON uses. It is never parsed here.
     */
    @SerializedName("CreatedDate")
    private String createdDate;

    public String getWorkoutPlanId() {
        return workoutPlanId;
    }

    public void setWorkoutPlanId(String workoutPlanId) {
        this.workoutPlanId = workoutPlanId;
    }

    public String getWorkoutPlanName() {
        return workoutPlanName;
    }

    public void setWorkoutPlanName(String workoutPlanName) {
        this.workoutPlanName = workoutPlanName;
    }

    public String getWorkoutPlanTotalDays() {
        return workoutPlanTotalDays;
    }

    public void setWorkoutPlanTotalDays(String workoutPlanTotalDays) {
        this.workoutPlanTotalDays = workoutPlanTotalDays;
    }

    public String getWorkoutPlanDaysInAWeek() {
        return workoutPlanDaysInAWeek;
    }

    public void setWorkoutPlanDaysInAWeek(String workoutPlanDaysInAWeek) {
        this.workoutPlanDaysInAWeek = workoutPlanDaysInAWeek;
    }

    public String getWorkoutPlanGoal() {
        return workoutPlanGoal;
    }

    public void setWorkoutPlanGoal(String workoutPlanGoal) {
        this.workoutPlanGoal = workoutPlanGoal;
    }

    public String getWorkoutPlanLevel() {
        return workoutPlanLevel;
    }

    public void setWorkoutPlanLevel(String workoutPlanLevel) {
        this.workoutPlanLevel = workoutPlanLevel;
    }

    public String getWoPlanImage() {
        return woPlanImage;
    }

    public void setWoPlanImage(String woPlanImage) {
        this.woPlanImage = woPlanImage;
    }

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

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }
}
