package com.zaldeto.arccustomerapp.model.home;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The goals a member can add (goal-list/), as the goal picker reads them.
 */
public class GoalListDO {

    @SerializedName("GoalList")
    private List<GoalList> goalList;

    public List<GoalList> getGoalList() {
        return goalList;
    }

    public static class GoalList {

        @SerializedName("GoalId")
        private String goalId;

        @SerializedName("GoalName")
        private String goalName;

        public String getGoalId() {
            return goalId;
        }

        public String getGoalName() {
            return goalName;
        }
    }
}
