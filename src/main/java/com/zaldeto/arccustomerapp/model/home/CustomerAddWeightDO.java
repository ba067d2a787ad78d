package com.zaldeto.arccustomerapp.model.home;

import com.google.gson.annotations.SerializedName;

/**
 * The weight a member has just logged (add-weight/).
 */
public class CustomerAddWeightDO {

    @SerializedName("MeasurementId")
    private String measurementId;

    public String getMeasurementId() {
        return measurementId;
    }
}
