/*
 * One logged set, filled by Gson from capitalised JSON keys. It holds weight, reps, time,
 * distance, calorie, speed and pace values side by side, each with its own unit string where one
 * exists. Nothing here enforces which values a given set fills, so any of them can be null after
 * parsing and readers must check. Serializable lets the whole set travel through Java
 * serialization; since every field is a String, this holds as long as new fields stay serializable
 * too.
 */
package com.zaldeto.arccustomerapp.model.workout.logs;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * One logged set of an exercise (Gson model). Serializable, as it travels inside WorkoutDO.
 */
public class SetLogDO implements Serializable {
    /**
     * The record's id and date identify the logged entry, while setId and setType describe the set
     * within the exercise.
     */
    @SerializedName("RecordId")
    private String recordId;
    @SerializedName("RecordDate")
    private String recordDate;
    @SerializedName("SetId")
    private String setId;
    @SerializedName("SetType")
    private String setType;
    /**
     * Each value is paired with a unit string in the next field (poundage with poundageUnit, time
     * with timeUnit, and so on), so a reader must use both to show or convert the amount.
     */
    @SerializedName("Poundage")
    private String poundage;
    @SerializedName("PoundageUnit")
    private String poundageUnit;
    @SerializedName("Reps")
    private String reps;
    @SerializedName("Time")
    private String time;
    @SerializedName("TimeUnit")
    private String timeUnit;
    @SerializedName("Distance")
    private String distance;
    @SerializedName("DistanceUnit")
    private String distanceUnit;
    @SerializedName("Calories")
    private String calories;
    @SerializedName("CaloriesUnit")
    private String caloriesUnit;
    /**
     * Speed and pace have no unit fields of their own.
     */
    @SerializedName("SpeedValue")
    private String speedValue;
    @SerializedName("Pace")
    private String pace;
    @SerializedName("ExerciseName")
    private String exerciseName;
    /**
     * These four keys carry the second distance and time of a set, apart from the main ones above.
     */
    @SerializedName("SecondaryDistance")
    private String secondaryDistance;
    @SerializedName("SecondaryDistanceUnits")
    private String secondaryDistanceUnits;
    /**
     * The key text "SecondayTime" must match the server's JSON exactly; correcting the spelling in
     * the annotation would stop this field from ever being filled.
     */
    @SerializedName("SecondayTime")
    private String secondayTime;
    @SerializedName("SecondayTimeUnits")
    private String secondayTimeUnits;

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getRecordDate() {
        return recordDate;
    }

    public void setRecordDate(String recordDate) {
        this.recordDate = recordDate;
    }

    public String getSetId() {
        return setId;
    }

    public void setSetId(String setId) {
        this.setId = setId;
    }

    public String getSetType() {
        return setType;
    }

    public void setSetType(String setType) {
        this.setType = setType;
    }

    public String getPoundage() {
        return poundage;
    }

    public void setPoundage(String poundage) {
        this.poundage = poundage;
    }

    public String getPoundageUnit() {
        return poundageUnit;
    }

    public void setPoundageUnit(String poundageUnit) {
        this.poundageUnit = poundageUnit;
    }

    public String getReps() {
        return reps;
    }

    public void setReps(String reps) {
        this.reps = reps;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTimeUnit() {
        return timeUnit;
    }

    public void setTimeUnit(String timeUnit) {
        this.timeUnit = timeUnit;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDistanceUnit() {
        return distanceUnit;
    }

    public void setDistanceUnit(String distanceUnit) {
        this.distanceUnit = distanceUnit;
    }

    public String getCalories() {
        return calories;
    }

    public void setCalories(String calories) {
        this.calories = calories;
    }

    public String getCaloriesUnit() {
        return caloriesUnit;
    }

    public void setCaloriesUnit(String caloriesUnit) {
        this.caloriesUnit = caloriesUnit;
    }

    public String getSpeedValue() {
        return speedValue;
    }

    public void setSpeedValue(String speedValue) {
        this.speedValue = speedValue;
    }

    public String getPace() {
        return pace;
    }

    public void setPace(String pace) {
        this.pace = pace;
    }

    public String getExerciseName() {
        return exerciseName;
    }

    public void setExerciseName(String exerciseName) {
        this.exerciseName = exerciseName;
    }

    public String getSecondaryDistance() {
        return secondaryDistance;
    }

    public void setSecondaryDistance(String secondaryDistance) {
        this.secondaryDistance = secondaryDistance;
    }

    public String getSecondaryDistanceUnits() {
        return secondaryDistanceUnits;
    }

    public void setSecondaryDistanceUnits(String secondaryDistanceUnits) {
        this.secondaryDistanceUnits = secondaryDistanceUnits;
    }

    public String getSecondayTime() {
        return secondayTime;
    }

    public void setSecondayTime(String secondayTime) {
        this.secondayTime = secondayTime;
    }

    public String getSecondayTimeUnits() {
        return secondayTimeUnits;
    }

    public void setSecondayTimeUnits(String secondayTimeUnits) {
        this.secondayTimeUnits = secondayTimeUnits;
    }
}
