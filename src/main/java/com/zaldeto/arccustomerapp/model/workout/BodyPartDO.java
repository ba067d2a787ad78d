/*
 * Holds one body part with its exercise count and check-in counts by gender, as Gson reads them
 * from JSON. It also carries a local selection flag with no annotation. All server values are
 * Strings with getters and setters, so a caller must parse a count before using it as a number.
 */
package com.zaldeto.arccustomerapp.model.workout;

import com.google.gson.annotations.SerializedName;

/**
 * A body part with its exercise count and today's traffic by gender.
 */
public class BodyPartDO {
    @SerializedName("BodyPartId")
    private String bodyPartId;
    @SerializedName("BodyPartName")
    private String bodyPartName;
    /**
     * The exercise count is text, for example "12", and must be parsed before any arithmetic.
     */
    @SerializedName("ExercisesAvailable")
    private String exercisesAvailable;
    /**
     * Male, female and other check-ins are separate Strings; a total needs each one parsed, with
     * null or empty treated as zero.
     */
    @SerializedName("MaleCheckins")
    private String maleCheckins;
    @SerializedName("FemaleCheckins")
    private String femaleCheckins;
    @SerializedName("OtherCheckIns")
    private String otherCheckIns;
    /**
     * This flag has no annotation, so Gson reads it only from a JSON key named exactly
     * bodyPartSelected and otherwise leaves it false. Because it is not transient, Gson also
     * writes it out if this object is serialized.
     */
    private boolean bodyPartSelected;

    public String getBodyPartId() {
        return bodyPartId;
    }

    public void setBodyPartId(String bodyPartId) {
        this.bodyPartId = bodyPartId;
    }

    public String getBodyPartName() {
        return bodyPartName;
    }

    public void setBodyPartName(String bodyPartName) {
        this.bodyPartName = bodyPartName;
    }

    public String getExercisesAvailable() {
        return exercisesAvailable;
    }

    public void setExercisesAvailable(String exercisesAvailable) {
        this.exercisesAvailable = exercisesAvailable;
    }

    public String getMaleCheckins() {
        return maleCheckins;
    }

    public void setMaleCheckins(String maleCheckins) {
        this.maleCheckins = maleCheckins;
    }

    public String getFemaleCheckins() {
        return femaleCheckins;
    }

    public void setFemaleCheckins(String femaleCheckins) {
        this.femaleCheckins = femaleCheckins;
    }

    public String getOtherCheckIns() {
        return otherCheckIns;
    }

    public void setOtherCheckIns(String otherCheckIns) {
        this.otherCheckIns = otherCheckIns;
    }

    public boolean isBodyPartSelected() {
        return bodyPartSelected;
    }

    /**
     * Only this setter changes the flag after deserialization, so selection logic must call it on
     * the entry held in the list.
     */
    public void setBodyPartSelected(boolean bodyPartSelected) {
        this.bodyPartSelected = bodyPartSelected;
    }
}
