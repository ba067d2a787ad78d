/*
 * Holds one exercise-log payload that Gson fills from the JSON keys named in each @SerializedName,
 * together with its nested unit and exercise-detail types. The outer object carries current and
 * previous set logs, lists of calorie, distance, poundage and time units, exercise details,
 * check-in data, totals and a sponsored feed of BlogsDO items. Values are kept as received, mostly
 * as strings. The getters and setters only read and replace fields, so parsing, null checks and
 * any copying are up to callers. No method depends on another, and calls may come in any order.
 */
package com.zaldeto.arccustomerapp.model.workout.logs;

import com.zaldeto.arccustomerapp.model.home.BlogsDO;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson can build this class through its implicit no-argument constructor, so the field
 * initializers below run before JSON values are applied.
 */
public class ExercisesLogDO {
    /**
     * Starts as an empty list, so a response without this key yields no units rather than null; a
     * setter call can still make it null.
     */
    @SerializedName("CaloriesUnits")
    private List<CaloriesUnit> caloriesUnits =  new ArrayList<>();

    /**
     * Starts as null, unlike the calorie and distance lists, so readers must check for null when
     * the response omits this key.
     */
    @SerializedName("CurrentRecordLogs")
    private List<SetLogDO> currentRecordLogs = null;

    /**
     * Same empty-list default as caloriesUnits; the two differ only in element type.
     */
    @SerializedName("DistanceUnits")
    private List<DistanceUnit> distanceUnits = new ArrayList<>();

    /**
     * ExerciseDetails is an inner class, so outside JSON parsing a new one must be made from an
     * existing log, as log.new ExerciseDetails().
     */
    @SerializedName("ExerciseDetails")
    private ExerciseDetails exerciseDetails;

    @SerializedName("LogOnlyTime")
    private String logOnlyTime;

    /**
     * Null until set, like timeUnits and both record-log lists.
     */
    @SerializedName("PoundageUnits")
    private List<PoundageUnit> poundageUnits = null;

    /**
     * Holds SetLogDO entries under a separate key from currentRecordLogs; the two lists are never
     * merged or compared here.
     */
    @SerializedName("PreviousRecordLogs")
    private List<SetLogDO> previousRecordLogs = null;

    @SerializedName("RecordedDate")
    private String recordedDate;

    @SerializedName("TimeUnits")
    private List<TimeUnit> timeUnits = null;

    /**
     * No getter or setter exists for checkInTime, checkedInId or isCheckedIn, so only
     * reflection-based code such as Gson reads or writes them.
     */
    @SerializedName("CheckinTime")
    private String checkInTime;

    @SerializedName("CheckedInId")
    private String checkedInId;

    /**
     * Totals are strings, so any arithmetic needs parsing by the caller; a missing key leaves them
     * null.
     */
    @SerializedName("TotalRM")
    private String totalRM;

    @SerializedName("TotalWeight")
    private String totalWeight;

    /**
     * The Java name differs from the JSON key, so a search for LastCheckInDate lands here, and
     * getLastDate returns this value.
     */
    @SerializedName("LastCheckInDate")
    private String lastDate;

    /**
     * Held as a String, not a boolean, so it holds whatever text the response carries.
     */
    @SerializedName("isCheckedIn")
    private String isCheckedIn;

    /**
     * Reuses BlogsDO from the home model, so changes to that class alter how this feed is parsed.
     */
    @SerializedName("SponsoredFeed")
    private List<BlogsDO> sponsoredFeed;

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public List<CaloriesUnit> getCaloriesUnits() {
        return caloriesUnits;
    }

    public List<SetLogDO> getCurrentRecordLogs() {
        return currentRecordLogs;
    }

    public List<DistanceUnit> getDistanceUnits() {
        return distanceUnits;
    }

    public ExerciseDetails getExerciseDetails() {
        return exerciseDetails;
    }

    public String getLastDate() {
        return lastDate;
    }

    public String getLogOnlyTime() {
        return logOnlyTime;
    }

    public List<PoundageUnit> getPoundageUnits() {
        return poundageUnits;
    }

    public List<SetLogDO> getPreviousRecordLogs() {
        return previousRecordLogs;
    }

    public String getRecordedDate() {
        return recordedDate;
    }

    public List<BlogsDO> getSponsoredFeed() {
        return sponsoredFeed;
    }

    public List<TimeUnit> getTimeUnits() {
        return timeUnits;
    }

    public String getTotalRM() {
        return totalRM;
    }

    public String getTotalWeight() {
        return totalWeight;
    }

    /**
     * Stores the given reference without copying and accepts null, which replaces the empty
     * default.
     */
    public void setCaloriesUnits(List<CaloriesUnit> caloriesUnits) {
        this.caloriesUnits = caloriesUnits;
    }

    public void setCurrentRecordLogs(List<SetLogDO> currentRecordLogs) {
        this.currentRecordLogs = currentRecordLogs;
    }

    public void setDistanceUnits(List<DistanceUnit> distanceUnits) {
        this.distanceUnits = distanceUnits;
    }

    public void setExerciseDetails(ExerciseDetails exerciseDetails) {
        this.exerciseDetails = exerciseDetails;
    }

    public void setLastDate(String lastDate) {
        this.lastDate = lastDate;
    }

    public void setLogOnlyTime(String logOnlyTime) {
        this.logOnlyTime = logOnlyTime;
    }

    public void setPoundageUnits(List<PoundageUnit> poundageUnits) {
        this.poundageUnits = poundageUnits;
    }

    public void setPreviousRecordLogs(List<SetLogDO> previousRecordLogs) {
        this.previousRecordLogs = previousRecordLogs;
    }

    public void setRecordedDate(String recordedDate) {
        this.recordedDate = recordedDate;
    }

    public void setSponsoredFeed(List<BlogsDO> sponsoredFeed) {
        this.sponsoredFeed = sponsoredFeed;
    }

    public void setTimeUnits(List<TimeUnit> timeUnits) {
        this.timeUnits = timeUnits;
    }

    public void setTotalRM(String totalRM) {
        this.totalRM = totalRM;
    }

    public void setTotalWeight(String totalWeight) {
        this.totalWeight = totalWeight;
    }

    /**
     * Non-static inner class: each instance is tied to an enclosing ExercisesLogDO, so Java code
     * creates it as log.new CaloriesUnit(); the unit name and value stay strings.
     */
    public class CaloriesUnit {


        @SerializedName("UnitName")
        private String unitName;

        @SerializedName("UnitValue")
        private String unitValue;

        public String getUnitName() {
            return unitName;
        }

        public String getUnitValue() {
            return unitValue;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public void setUnitValue(String unitValue) {
            this.unitValue = unitValue;
        }
    }

    /**
     * Same UnitName and UnitValue pair as CaloriesUnit, kept as a separate inner type for the
     * distance list.
     */
    public class DistanceUnit {
        @SerializedName("UnitName")
        private String unitName;

        @SerializedName("UnitValue")
        private String unitValue;

        public String getUnitName() {
            return unitName;
        }

        public String getUnitValue() {
            return unitValue;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public void setUnitValue(String unitValue) {
            this.unitValue = unitValue;
        }
    }

    /**
     * Groups the workout, exercise and body-part identifiers, the sequence and the GIF reference
     * as strings, with no validation or parsing of any id.
     */
    public class ExerciseDetails {

        @SerializedName("CustomerWorkoutExercise")
        private String customerWorkoutExercise;

        @SerializedName("CustomerWorkoutExerciseBodyPart")
        private String customerWorkoutExerciseBodyPart;

        @SerializedName("CustomerWorkoutExerciseBodyPartId")
        private String customerWorkoutExerciseBodyPartId;

        @SerializedName("CustomerWorkoutExerciseId")
        private String customerWorkoutExerciseId;

        @SerializedName("CustomerWorkoutExerciseType")
        private String customerWorkoutExerciseType;

        @SerializedName("CustomerWorkoutId")
        private String customerWorkoutId;

        /**
         * The sequence is a string, so sorting on it is textual unless the caller parses it; for
         * example "10" sorts before "2".
         */
        @SerializedName("CustomerWorkoutSequence")
        private String customerWorkoutSequence;

        @SerializedName("ExerciseGif")
        private String exerciseGif;

        public String getCustomerWorkoutExercise() {
            return customerWorkoutExercise;
        }

        public String getCustomerWorkoutExerciseBodyPart() {
            return customerWorkoutExerciseBodyPart;
        }

        public String getCustomerWorkoutExerciseBodyPartId() {
            return customerWorkoutExerciseBodyPartId;
        }

        public String getCustomerWorkoutExerciseId() {
            return customerWorkoutExerciseId;
        }

        public String getCustomerWorkoutExerciseType() {
            return customerWorkoutExerciseType;
        }

        public String getCustomerWorkoutId() {
            return customerWorkoutId;
        }

        public String getCustomerWorkoutSequence() {
            return customerWorkoutSequence;
        }

        public String getExerciseGif() {
            return exerciseGif;
        }

        public void setCustomerWorkoutExercise(String customerWorkoutExercise) {
            this.customerWorkoutExercise = customerWorkoutExercise;
        }

        public void setCustomerWorkoutExerciseBodyPart(String customerWorkoutExerciseBodyPart) {
            this.customerWorkoutExerciseBodyPart = customerWorkoutExerciseBodyPart;
        }

        public void setCustomerWorkoutExerciseBodyPartId(String customerWorkoutExerciseBodyPartId) {
            this.customerWorkoutExerciseBodyPartId = customerWorkoutExerciseBodyPartId;
        }

        public void setCustomerWorkoutExerciseId(String customerWorkoutExerciseId) {
            this.customerWorkoutExerciseId = customerWorkoutExerciseId;
        }

        public void setCustomerWorkoutExerciseType(String customerWorkoutExerciseType) {
            this.customerWorkoutExerciseType = customerWorkoutExerciseType;
        }

        public void setCustomerWorkoutId(String customerWorkoutId) {
            this.customerWorkoutId = customerWorkoutId;
        }

        public void setCustomerWorkoutSequence(String customerWorkoutSequence) {
            this.customerWorkoutSequence = customerWorkoutSequence;
        }

        public void setExerciseGif(String exerciseGif) {
            this.exerciseGif = exerciseGif;
        }
    }

    /**
     * Unlike the other unit types, this one is static and Serializable, so it needs no enclosing
     * log and can go through Java serialization on its own.
     */
    public static class PoundageUnit implements java.io.Serializable {
        @SerializedName("UnitName")
        private String unitName;

        @SerializedName("UnitValue")
        private String unitValue;

        public String getUnitName() {
            return unitName;
        }

        public String getUnitValue() {
            return unitValue;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public void setUnitValue(String unitValue) {
            this.unitValue = unitValue;
        }
    }

    /**
     * Has the same shape as the other unit types; within this file the name TimeUnit means this
     * class, not java.util.concurrent.TimeUnit.
     */
    public class TimeUnit {
        @SerializedName("UnitName")
        private String unitName;

        @SerializedName("UnitValue")
        private String unitValue;

        public String getUnitName() {
            return unitName;
        }

        public String getUnitValue() {
            return unitValue;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public void setUnitValue(String unitValue) {
            this.unitValue = unitValue;
        }
    }

}
