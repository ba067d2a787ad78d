/*
 * Gson maps one page of exercise search results onto this object, with each @SerializedName key
 * matched exactly against the JSON. The page carries the exercises, the filter text and a total
 * count. Each exercise becomes an ExerciseList entry whose ids and flags all stay strings. Nothing
 * is computed here; callers read the getters and parse values themselves.
 */
package com.zaldeto.arccustomerapp.model.workout.create;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A page of the exercise search.
 */
public class ExercisesListDO {
    /**
     * Has no initializer, so this stays null when the response has no "ExerciseList" key, not an
     * empty list; check before iterating.
     */
    @SerializedName("ExerciseList")
    private List<ExerciseList> exerciseList;
    /**
     * Both filter values are kept as opaque strings, with no structure parsed here.
     */
    @SerializedName("AppliedFilters")
    private String appliedFilters;
    @SerializedName("Filters")
    private String filters;
    /**
     * A string, not a number, so callers must parse it. It counts matches across all pages, so it
     * can exceed the size of exerciseList on any one page.
     */
    @SerializedName("TotalCount")
    private String totalCount;

    public List<ExerciseList> getExerciseList() {
        return exerciseList;
    }

    public void setExerciseList(List<ExerciseList> exerciseList) {
        this.exerciseList = exerciseList;
    }

    public String getAppliedFilters() {
        return appliedFilters;
    }

    public void setAppliedFilters(String appliedFilters) {
        this.appliedFilters = appliedFilters;
    }

    public String getFilters() {
        return filters;
    }

    public void setFilters(String filters) {
        this.filters = filters;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * An exercise found.
     */
    public static class ExerciseList {
        /**
         * Holds one search hit. Every key is a capitalised server name, and renaming the Java
         * field is harmless while the annotation text must stay exactly as it is.
         */
        @SerializedName("CustomerWorkoutExercise")
        private String customerWorkoutExercise;
        @SerializedName("CustomerWorkoutExerciseBodyPart")
        private String customerWorkoutExerciseBodyPart;
        /**
         * The exercise's own id and the id of the workout it is tied to are kept side by side as
         * separate strings.
         */
        @SerializedName("CustomerWorkoutExerciseId")
        private String customerWorkoutExerciseId;
        @SerializedName("CustomerWorkoutId")
        private String customerWorkoutId;
        /**
         * Both flags are held as text, so callers compare strings rather than test a boolean; a
         * missing key leaves them null.
         */
        @SerializedName("IsSingleExercise")
        private String isSingleExercise;
        @SerializedName("IsAdded")
        private String isAdded;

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

        public String getCustomerWorkoutExerciseId() {
            return customerWorkoutExerciseId;
        }

        public void setCustomerWorkoutExerciseId(String customerWorkoutExerciseId) {
            this.customerWorkoutExerciseId = customerWorkoutExerciseId;
        }

        public String getCustomerWorkoutId() {
            return customerWorkoutId;
        }

        public void setCustomerWorkoutId(String customerWorkoutId) {
            this.customerWorkoutId = customerWorkoutId;
        }

        public String getIsSingleExercise() {
            return isSingleExercise;
        }

        public void setIsSingleExercise(String isSingleExercise) {
            this.isSingleExercise = isSingleExercise;
        }

        public String getIsAdded() {
            return isAdded;
        }

        public void setIsAdded(String isAdded) {
            this.isAdded = isAdded;
        }
    }
}
