/*
 * Holds one page of per-exercise volume graphs and the overall count, read by Gson from JSON. Each
 * graph has a name, a body-weight flag, a personal record and reps as Strings, and a list of
 * points whose weight and reps are boxed Floats. Any missing key leaves its field null, so callers
 * must check both the lists and each Float before unboxing.
 */
package com.zaldeto.arccustomerapp.model.profile;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One page of per-exercise volume graphs and their total count.
 */
public class WorkoutVolumeGraphDO {
    /**
     * The total is text and counts graphs across every page, not just the list on this one.
     */
    @SerializedName("TotalCount")
    private String totalCount;

    @SerializedName("VolumeGraphs")
    private List<VolumeGraph> volumeGraphs;

    public String getTotalCount() {
        return totalCount;
    }

    public List<VolumeGraph> getVolumeGraphs() {
        return volumeGraphs;
    }

    /** One exercise: its personal record and recorded values. */
    public static class VolumeGraph {
        @SerializedName("Name")
        private String name;

        /**
         * A flag kept as text; callers compare it by value to decide whether a weight axis
         * applies.
         */
        @SerializedName("IsBodyWeight")
        private String isBodyWeight;

        /**
         * The personal record and reps are Strings here, while each point's value and reps are
         * Floats, so comparing them needs a parse.
         */
        @SerializedName("Pr")
        private String pr;

        @SerializedName("Reps")
        private String reps;

        @SerializedName("VolumeGraphValues")
        private List<VolumeGraphValues> volumeGraphValues;

        public String getName() {
            return name;
        }

        public String getIsBodyWeight() {
            return isBodyWeight;
        }

        public String getPr() {
            return pr;
        }

        public String getReps() {
            return reps;
        }

        public List<VolumeGraphValues> getVolumeGraphValues() {
            return volumeGraphValues;
        }

        /** One recorded value: the weight, the reps and the date (dd/MM/yyyy). */
        public static class VolumeGraphValues {
            /**
             * Boxed Float, so a point with no Value is null; unboxing it directly throws a
             * NullPointerException.
             */
            @SerializedName("Value")
            private Float value;

            /**
             * Reps per point are a Float, also null when missing, and can hold fractional values
             * such as 7.5.
             */
            @SerializedName("Reps")
            private Float reps;

            @SerializedName("RecordDate")
            private String recordDate;

            public Float getValue() {
                return value;
            }

            public Float getReps() {
                return reps;
            }

            public String getRecordDate() {
                return recordDate;
            }
        }
    }
}
