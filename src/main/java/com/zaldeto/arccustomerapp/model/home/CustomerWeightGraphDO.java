/*
 * Gson maps the WeightGraph array into WeightGraph entries, kept in the order the response gives,
 * and TargetWeight into a string.
 */
package com.zaldeto.arccustomerapp.model.home;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A member's weights or BMIs oldest first, for the chart (weight-graph/, bmi-graph/), and the
 * target weight.
 */
public class CustomerWeightGraphDO {

    @SerializedName("WeightGraph")
    private List<WeightGraph> weightGraph;

    @SerializedName("TargetWeight")
    private String targetWeight;

    public List<WeightGraph> getWeightGraph() {
        return weightGraph;
    }

    public String getTargetWeight() {
        return targetWeight;
    }

    public static class WeightGraph {

        /**
         * weightKG is a boxed Double, so a missing or null value stays null, and unboxing it to a
         * primitive double would throw NullPointerException.
         */
        @SerializedName("WeightKG")
        private Double weightKG;

        @SerializedName("RecordDate")
        private String recordDate;

        public Double getWeightKG() {
            return weightKG;
        }

        public String getRecordDate() {
            return recordDate;
        }
    }
}
