/*
 * Holds the exercise listing for one screen as Gson reads it from JSON: the exercises as WorkoutDO
 * entries, promotional items, body-part filter choices and round names. The filter state is split
 * between the list of choices in bodyPartFilters and plain strings for the available and applied
 * filters, which this class never parses or cross-checks. The view type, the two permission flags,
 * the notes and the image are strings as sent. Getters return the stored lists themselves, and a
 * missing key leaves its field null.
 */
package com.zaldeto.arccustomerapp.model.workout;

import com.google.gson.annotations.SerializedName;
import com.zaldeto.arccustomerapp.model.fitnesscenter.PromotionalDO;
import java.util.List;

/**
 * The exercises of a day, body parts or category, with their filters and promotions.
 */
public class ExercisesDO {
    /**
     * The same WorkoutDO type that OtherFitnessWODO uses, so each element here can also be passed
     * between screens through Java serialization.
     */
    @SerializedName("Workouts")
    private List<WorkoutDO> workouts;
    @SerializedName("Promotions")
    private List<PromotionalDO> promotions;
    /**
     * The choices a user can filter by. The current selection is only the string in
     * appliedBodyPartFilters, and nothing keeps the two in step.
     */
    @SerializedName("BodyPartFilters")
    private List<BodyPartDO> bodyPartFilters;
    /**
     * One entry per round name, in array order. Nothing links a round to particular exercises in
     * the workouts list.
     */
    @SerializedName("ExerciseRoundInfoList")
    private List<RoundInfo> exerciseRoundInfoList;
    /**
     * A single string, not a list, for both the offered and the applied filters. Whatever format
     * the text uses is decoded only by its readers.
     */
    @SerializedName("Filters")
    private String filters;
    @SerializedName("AppliedFilters")
    private String appliedFilters;
    @SerializedName("AppliedBodyPartFilters")
    private String appliedBodyPartFilters;
    /**
     * Chooses how the list is shown. It is free text, so an unknown value is only caught by code
     * that switches on it.
     */
    @SerializedName("ExerciseViewType")
    private String exerciseViewType;
    /**
     * Both of these are flags stored as strings: a JSON boolean arrives as "true" or "false".
     */
    @SerializedName("CanViewExerciseDetails")
    private String canViewExerciseDetails;
    @SerializedName("CanAutoPlay")
    private String canAutoPlay;
    @SerializedName("DayNotes")
    private String dayNotes;
    @SerializedName("AssessmentImage")
    private String assessmentImage;

    public List<WorkoutDO> getWorkouts() {
        return workouts;
    }

    public void setWorkouts(List<WorkoutDO> workouts) {
        this.workouts = workouts;
    }

    public List<PromotionalDO> getPromotions() {
        return promotions;
    }

    public void setPromotions(List<PromotionalDO> promotions) {
        this.promotions = promotions;
    }

    public List<BodyPartDO> getBodyPartFilters() {
        return bodyPartFilters;
    }

    public void setBodyPartFilters(List<BodyPartDO> bodyPartFilters) {
        this.bodyPartFilters = bodyPartFilters;
    }

    public List<RoundInfo> getExerciseRoundInfoList() {
        return exerciseRoundInfoList;
    }

    public void setExerciseRoundInfoList(List<RoundInfo> exerciseRoundInfoList) {
        this.exerciseRoundInfoList = exerciseRoundInfoList;
    }

    public String getFilters() {
        return filters;
    }

    public void setFilters(String filters) {
        this.filters = filters;
    }

    public String getAppliedFilters() {
        return appliedFilters;
    }

    public void setAppliedFilters(String appliedFilters) {
        this.appliedFilters = appliedFilters;
    }

    public String getAppliedBodyPartFilters() {
        return appliedBodyPartFilters;
    }

    public void setAppliedBodyPartFilters(String appliedBodyPartFilters) {
        this.appliedBodyPartFilters = appliedBodyPartFilters;
    }

    public String getExerciseViewType() {
        return exerciseViewType;
    }

    public void setExerciseViewType(String exerciseViewType) {
        this.exerciseViewType = exerciseViewType;
    }

    public String getCanViewExerciseDetails() {
        return canViewExerciseDetails;
    }

    public void setCanViewExerciseDetails(String canViewExerciseDetails) {
        this.canViewExerciseDetails = canViewExerciseDetails;
    }

    public String getCanAutoPlay() {
        return canAutoPlay;
    }

    public void setCanAutoPlay(String canAutoPlay) {
        this.canAutoPlay = canAutoPlay;
    }

    public String getDayNotes() {
        return dayNotes;
    }

    public void setDayNotes(String dayNotes) {
        this.dayNotes = dayNotes;
    }

    public String getAssessmentImage() {
        return assessmentImage;
    }

    public void setAssessmentImage(String assessmentImage) {
        this.assessmentImage = assessmentImage;
    }

    /**
     * A round of a circuit.
     */
    public static class RoundInfo {
        /**
         * The round's name is its only field, so a round is identified by its text alone.
         */
        @SerializedName("RoundName")
        private String roundName;

        public String getRoundName() {
            return roundName;
        }

        public void setRoundName(String roundName) {
            this.roundName = roundName;
        }
    }
}
