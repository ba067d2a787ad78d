/*
 * Carries one exercise entry in two ways: Gson fills it from JSON using the @SerializedName keys,
 * and Java serialization carries the whole object between screens. The prescription arrives as
 * text: sets, reps, maximum reps, time, a weight range with its unit, and a round unit. Any
 * recorded set logs and the selectable poundage units come as nested lists. Two booleans, header
 * and addRecord, sit beside the JSON data without annotations. Every getter returns the stored
 * reference without copying.
 */
package com.zaldeto.arccustomerapp.model.workout;

import com.google.gson.annotations.SerializedName;
import com.zaldeto.arccustomerapp.model.workout.logs.ExercisesLogDO;
import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;
import java.io.Serializable;
import java.util.List;

/**
 * One exercise of a plan day or body part (Gson model; keys as the getters name them). Serializable:
 * it travels in Intents as "exerciseData" and, in a list, as "exerciseList".
 */
public class WorkoutDO implements Serializable {
    /**
     * Two ids: one for the workout entry and one for its exercise. Both are strings, with no check
     * that they are present.
     */
    @SerializedName("CustomerWorkoutId")
    private String customerWorkoutId;
    @SerializedName("CustomerWorkoutExerciseId")
    private String customerWorkoutExerciseId;
    @SerializedName("CustomerWorkoutExercise")
    private String customerWorkoutExercise;
    @SerializedName("CustomerWorkoutExerciseBodyPart")
    private String customerWorkoutExerciseBodyPart;
    @SerializedName("CustomerWorkoutExerciseBodyPartId")
    private String customerWorkoutExerciseBodyPartId;
    @SerializedName("CustomerWorkoutExerciseType")
    private String customerWorkoutExerciseType;
    /**
     * Sets, reps and maximum reps are text. For example, "3", "8" and "12" must be parsed before
     * any use as 3 sets of 8 to 12 reps, and a null or non-numeric value fails that parse.
     */
    @SerializedName("CustomerWorkoutExerciseSets")
    private String customerWorkoutExerciseSets;
    @SerializedName("CustomerWorkoutExerciseReps")
    private String customerWorkoutExerciseReps;
    @SerializedName("CustomerWorkoutExerciseMaxReps")
    private String customerWorkoutExerciseMaxReps;
    /**
     * Time stays a string, in whatever unit and format the JSON provides.
     */
    @SerializedName("CustomerWorkoutExerciseTime")
    private String customerWorkoutExerciseTime;
    /**
     * The minimum and maximum weights are separate strings with no ordering check. They are only
     * meaningful together with customerWeightUnit.
     */
    @SerializedName("CustomerMinWeight")
    private String customerMinWeight;
    @SerializedName("CustomerMaxWeight")
    private String customerMaxWeight;
    @SerializedName("CustomerWeightUnit")
    private String customerWeightUnit;
    /**
     * A unit for rounds, separate from the weight unit, and also kept as free text.
     */
    @SerializedName("CustomerRoundUnit")
    private String customerRoundUnit;
    @SerializedName("ExerciseGif")
    private String exerciseGif;
    @SerializedName("ExerciseImage")
    private String exerciseImage;
    /**
     * Thumbnail, in-app video, third-party link and YouTube link are independent. Any of them may
     * be null.
     */
    @SerializedName("VideoThumbnail")
    private String videoThumbnail;
    @SerializedName("InAppVideoUrl")
    private String inAppVideoUrl;
    @SerializedName("ThirdPartyVideoLink")
    private String thirdPartyVideoLink;
    @SerializedName("YoutubeVideoLink")
    private String youtubeVideoLink;
    /**
     * A flag stored as a string. Gson writes a JSON boolean into it as "true" or "false".
     */
    @SerializedName("IsSingleExercise")
    private String isSingleExercise;
    @SerializedName("Notes")
    private String notes;
    @SerializedName("SetType")
    private String setType;
    /**
     * Java serialization of this object writes this list element by element. It throws
     * NotSerializableException unless SetLogDO is Serializable, although a null or empty list
     * writes nothing.
     */
    @SerializedName("CurrentRecordLogs")
    private List<SetLogDO> currentRecordLogs;
    /**
     * The same serialization rule applies here. When the list holds elements,
     * ExercisesLogDO.PoundageUnit must be Serializable.
     */
    @SerializedName("PoundageUnits")
    private List<ExercisesLogDO.PoundageUnit> poundageUnits;
    private boolean header;
    /**
     * Also unannotated and a plain boolean, with the same Gson behaviour: the key is "addRecord",
     * and the value defaults to false when the key is missing.
     */
    private boolean addRecord;

    public String getCustomerWorkoutId() {
        return customerWorkoutId;
    }

    public void setCustomerWorkoutId(String customerWorkoutId) {
        this.customerWorkoutId = customerWorkoutId;
    }

    public String getCustomerWorkoutExerciseId() {
        return customerWorkoutExerciseId;
    }

    public void setCustomerWorkoutExerciseId(String customerWorkoutExerciseId) {
        this.customerWorkoutExerciseId = customerWorkoutExerciseId;
    }

    public String getCustomerWorkoutExercise() {
        return customerWorkoutExercise;
    }

    public void setCustomerWorkoutExercise(String customerWorkoutExercise) {
        this.customerWorkoutExercise = customerWorkoutExercise;
    }

    public String getCustomerWorkoutExerciseBodyPart() {
        return customerWorkoutExerciseBodyPart;
    }

    public void setCustomerWorkoutExerciseBodyPart(String customerWorkoutExerciseBodyPart) {
        this.customerWorkoutExerciseBodyPart = customerWorkoutExerciseBodyPart;
    }

    public String getCustomerWorkoutExerciseBodyPartId() {
        return customerWorkoutExerciseBodyPartId;
    }

    public void setCustomerWorkoutExerciseBodyPartId(String customerWorkoutExerciseBodyPartId) {
        this.customerWorkoutExerciseBodyPartId = customerWorkoutExerciseBodyPartId;
    }

    public String getCustomerWorkoutExerciseType() {
        return customerWorkoutExerciseType;
    }

    public void setCustomerWorkoutExerciseType(String customerWorkoutExerciseType) {
        this.customerWorkoutExerciseType = customerWorkoutExerciseType;
    }

    public String getCustomerWorkoutExerciseSets() {
        return customerWorkoutExerciseSets;
    }

    public void setCustomerWorkoutExerciseSets(String customerWorkoutExerciseSets) {
        this.customerWorkoutExerciseSets = customerWorkoutExerciseSets;
    }

    public String getCustomerWorkoutExerciseReps() {
        return customerWorkoutExerciseReps;
    }

    public void setCustomerWorkoutExerciseReps(String customerWorkoutExerciseReps) {
        this.customerWorkoutExerciseReps = customerWorkoutExerciseReps;
    }

    public String getCustomerWorkoutExerciseMaxReps() {
        return customerWorkoutExerciseMaxReps;
    }

    public void setCustomerWorkoutExerciseMaxReps(String customerWorkoutExerciseMaxReps) {
        this.customerWorkoutExerciseMaxReps = customerWorkoutExerciseMaxReps;
    }

    public String getCustomerWorkoutExerciseTime() {
        return customerWorkoutExerciseTime;
    }

    public void setCustomerWorkoutExerciseTime(String customerWorkoutExerciseTime) {
        this.customerWorkoutExerciseTime = customerWorkoutExerciseTime;
    }

    public String getCustomerMinWeight() {
        return customerMinWeight;
    }

    public void setCustomerMinWeight(String customerMinWeight) {
        this.customerMinWeight = customerMinWeight;
    }

    public String getCustomerMaxWeight() {
        return customerMaxWeight;
    }

    public void setCustomerMaxWeight(String customerMaxWeight) {
        this.customerMaxWeight = customerMaxWeight;
    }

    public String getCustomerWeightUnit() {
        return customerWeightUnit;
    }

    public void setCustomerWeightUnit(String customerWeightUnit) {
        this.customerWeightUnit = customerWeightUnit;
    }

    public String getCustomerRoundUnit() {
        return customerRoundUnit;
    }

    public void setCustomerRoundUnit(String customerRoundUnit) {
        this.customerRoundUnit = customerRoundUnit;
    }

    public String getExerciseGif() {
        return exerciseGif;
    }

    public void setExerciseGif(String exerciseGif) {
        this.exerciseGif = exerciseGif;
    }

    public String getExerciseImage() {
        return exerciseImage;
    }

    public void setExerciseImage(String exerciseImage) {
        this.exerciseImage = exerciseImage;
    }

    public String getVideoThumbnail() {
        return videoThumbnail;
    }

    public void setVideoThumbnail(String videoThumbnail) {
        this.videoThumbnail = videoThumbnail;
    }

    public String getInAppVideoUrl() {
        return inAppVideoUrl;
    }

    public void setInAppVideoUrl(String inAppVideoUrl) {
        this.inAppVideoUrl = inAppVideoUrl;
    }

    public String getThirdPartyVideoLink() {
        return thirdPartyVideoLink;
    }

    public void setThirdPartyVideoLink(String thirdPartyVideoLink) {
        this.thirdPartyVideoLink = thirdPartyVideoLink;
    }

    public String getYoutubeVideoLink() {
        return youtubeVideoLink;
    }

    public void setYoutubeVideoLink(String youtubeVideoLink) {
        this.youtubeVideoLink = youtubeVideoLink;
    }

    public String getIsSingleExercise() {
        return isSingleExercise;
    }

    public void setIsSingleExercise(String isSingleExercise) {
        this.isSingleExercise = isSingleExercise;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getSetType() {
        return setType;
    }

    public void setSetType(String setType) {
        this.setType = setType;
    }

    /**
     * Returns the live list, so adding logs through it changes this object and anything that later
     * serializes it.
     */
    public List<SetLogDO> getCurrentRecordLogs() {
        return currentRecordLogs;
    }

    public void setCurrentRecordLogs(List<SetLogDO> currentRecordLogs) {
        this.currentRecordLogs = currentRecordLogs;
    }

    public List<ExercisesLogDO.PoundageUnit> getPoundageUnits() {
        return poundageUnits;
    }

    public void setPoundageUnits(List<ExercisesLogDO.PoundageUnit> poundageUnits) {
        this.poundageUnits = poundageUnits;
    }

    /**
     * Read back exactly as set, or false if nothing and no JSON key set it. Nothing else in this
     * class changes it.
     */
    public boolean isHeader() {
        return header;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }

    public boolean isAddRecord() {
        return addRecord;
    }

    public void setAddRecord(boolean addRecord) {
        this.addRecord = addRecord;
    }
}
