/*
 * Holds one exercise's name and its editable targets as plain strings. The constructor fills every
 * field, after which only the targets can change through setters. Because it implements
 * Serializable, the whole object can go through Java serialization, so every field type has to
 * stay serializable.
 */
package com.zaldeto.arccustomerapp.model.workout.create;

import java.io.Serializable;

/**
 * The targets a member sets for an exercise in AddExerciseSheet (sets, rep and weight range, unit).
 */
public class AddExercisePlainDO implements Serializable {
    /**
     * Final and without a setter, so the name given to the constructor is fixed for the object's
     * life.
     */
    private final String name;
    /**
     * Targets stay raw text: nothing here parses them or checks that a minimum is not above its
     * maximum, so "12" and "8" pass through unchanged.
     */
    private String sets;
    private String minReps;
    private String maxReps;
    private String minWeight;
    private String maxWeight;
    private String weightUnit;

    /**
     * Seven unnamed strings in a row, so swapping two of them, such as minReps and maxReps, still
     * compiles and silently stores wrong targets.
     */
    public AddExercisePlainDO(String name, String sets, String minReps, String maxReps, String minWeight, String maxWeight, String weightUnit) {
        this.name = name;
        this.sets = sets;
        this.minReps = minReps;
        this.maxReps = maxReps;
        this.minWeight = minWeight;
        this.maxWeight = maxWeight;
        this.weightUnit = weightUnit;
    }

    public String getName() {
        return name;
    }

    public String getSets() {
        return sets;
    }

    public void setSets(String sets) {
        this.sets = sets;
    }

    public String getMinReps() {
        return minReps;
    }

    public void setMinReps(String minReps) {
        this.minReps = minReps;
    }

    public String getMaxReps() {
        return maxReps;
    }

    public void setMaxReps(String maxReps) {
        this.maxReps = maxReps;
    }

    public String getMinWeight() {
        return minWeight;
    }

    public void setMinWeight(String minWeight) {
        this.minWeight = minWeight;
    }

    public String getMaxWeight() {
        return maxWeight;
    }

    public void setMaxWeight(String maxWeight) {
        this.maxWeight = maxWeight;
    }

    public String getWeightUnit() {
        return weightUnit;
    }

    public void setWeightUnit(String weightUnit) {
        this.weightUnit = weightUnit;
    }
}
