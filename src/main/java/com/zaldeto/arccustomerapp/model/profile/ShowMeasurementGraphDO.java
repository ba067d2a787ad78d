/*
 * Holds a list of named measurements that Gson reads from JSON, each with its own list of dated
 * values. Every measurement becomes one series of integer points keyed by a text date. A missing
 * key leaves the outer list, or any inner list, null.
 */
package com.zaldeto.arccustomerapp.model.profile;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The member's measurements over time, one graph per measurement.
 */
public class ShowMeasurementGraphDO {
    @SerializedName("MeasurementGraphs")
    private List<MeasurementGraph> measurementGraphs;

    public List<MeasurementGraph> getMeasurementGraphs() {
        return measurementGraphs;
    }

    /** One measurement's recorded values. */
    public static class MeasurementGraph {
        @SerializedName("Name")
        private String name;

        /**
         * The points are kept in the order the JSON gives them; nothing here sorts them by date.
         */
        @SerializedName("GraphValues")
        private List<GraphValue> graphValues;

        public String getName() {
            return name;
        }

        public List<GraphValue> getGraphValues() {
            return graphValues;
        }
    }

    /** One recorded value and its date (dd/MM/yyyy). */
    public static class GraphValue {
        /**
         * This is a primitive int, so a missing Value reads as 0 and cannot be told apart from a
         * recorded zero.
         */
        @SerializedName("Value")
        private int value;

        @SerializedName("RecordDate")
        private String recordDate;

        public int getValue() {
            return value;
        }

        public String getRecordDate() {
            return recordDate;
        }
    }
}
