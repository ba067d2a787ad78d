/*
 * Holds two independent lists, goals and levels, that Gson fills from JSON. Each entry pairs an id
 * with a display name, both Strings. A missing key leaves its list null, so a picker built from
 * this object must handle a null list as well as an empty one.
 */
package com.zaldeto.arccustomerapp.model.profile;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The workout goals and levels a member can choose from.
 */
public class GoalLevelWorkoutPlanDO {
    @SerializedName("WorkoutGoals")
    private List<WorkoutGoal> workoutGoals;

    @SerializedName("WorkoutLevels")
    private List<WorkoutLevel> workoutLevels;

    public List<WorkoutGoal> getWorkoutGoals() {
        return workoutGoals;
    }

    public List<WorkoutLevel> getWorkoutLevels() {
        return workoutLevels;
    }

    /** A goal. */
    public static class WorkoutGoal {
        /**
         * The id is text; a caller that matches a chosen goal against this list must compare
         * Strings with equals, not ==.
         */
        @SerializedName("WorkoutGoalId")
        private String workoutGoalId;

        @SerializedName("WorkoutGoalName")
        private String workoutGoalName;

        public String getWorkoutGoalId() {
            return workoutGoalId;
        }

        public String getWorkoutGoalName() {
            return workoutGoalName;
        }
    }

    /** A level. */
    public static class WorkoutLevel {
        /**
         * Level ids, like goal ids, are Strings that are compared by value.
         */
        @SerializedName("WorkoutLevelId")
        private String workoutLevelId;

        @SerializedName("WorkoutLevelName")
        private String workoutLevelName;

        public String getWorkoutLevelId() {
            return workoutLevelId;
        }

        public String getWorkoutLevelName() {
            return workoutLevelName;
        }
    }
}
