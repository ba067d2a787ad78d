package com.zaldeto.arccustomerapp.model.home;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One page of a member's logged weights or BMIs (weight-list/, bmi-list/), the total and the
 * target weight.
 */
public class CustomerWeightListDO {

    @SerializedName("ClientMeasurements")
    private ArrayList<ClientMeasurement> clientMeasurements;

    @SerializedName("TargetWeight")
    private String targetWeight;

    @SerializedName("TotalCount")
    private String totalCount;

    public ArrayList<ClientMeasurement> getClientMeasurements() {
        return clientMeasurements;
    }

    public String getTargetWeight() {
        return targetWeight;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public static class ClientMeasurement {

        @SerializedName("MeasurementId")
        private String measurementId;

        /** The weight in kg, or the BMI on the BMI list. */
        @SerializedName("WeightKG")
        private String weightKG;

        @SerializedName("RecordDate")
        private String recordDate;

        public String getMeasurementId() {
            return measurementId;
        }

        public String getWeightKG() {
            return weightKG;
        }

        public String getRecordDate() {
            return recordDate;
        }
    }
}
