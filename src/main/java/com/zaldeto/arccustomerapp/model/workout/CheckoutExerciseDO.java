/*
 * Holds one exercise line of a checkout summary, filled by Gson from the keys in its annotations.
 * The best set, category and body-part id are all kept as unparsed strings, and any key missing
 * from the JSON leaves its field null.
 */
package com.zaldeto.arccustomerapp.model.workout;

import com.google.gson.annotations.SerializedName;

/**
 * An exercise done in the session, with its best set.
 */
public class CheckoutExerciseDO {
    @SerializedName("ExerciseName")
    private String exerciseName;
    /**
     * Arrives as one pre-formatted string, not as separate weight and rep numbers.
     */
    @SerializedName("BestSet")
    private String bestSet;
    /**
     * Repeats the check-in id that CheckoutDetailsDO also carries, so a single exercise can be
     * tied back to its session.
     */
    @SerializedName("CheckInId")
    private String checkInId;
    @SerializedName("CategoryType")
    private String categoryType;
    @SerializedName("BodyPartId")
    private String bodyPartId;

    public String getExerciseName() {
        return exerciseName;
    }

    public void setExerciseName(String exerciseName) {
        this.exerciseName = exerciseName;
    }

    public String getBestSet() {
        return bestSet;
    }

    public void setBestSet(String bestSet) {
        this.bestSet = bestSet;
    }

    public String getCheckInId() {
        return checkInId;
    }

    public void setCheckInId(String checkInId) {
        this.checkInId = checkInId;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public String getBodyPartId() {
        return bodyPartId;
    }

    public void setBodyPartId(String bodyPartId) {
        this.bodyPartId = bodyPartId;
    }
}
