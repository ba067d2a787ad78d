package com.zaldeto.arccustomerapp.model.fitnesscenter;

import com.google.gson.annotations.SerializedName;

/**
 * One batch of BatchListDO, with the members its callers read so far.
 */
public class BatchList {

    @SerializedName("BatchId")
    private String batchId;

    @SerializedName("Capacity")
    private String capacity;

    @SerializedName("TotalEnrolled")
    private String totalEnrolled;

    @SerializedName("GenderType")
    private String genderType;

    public String getBatchId() {
        return batchId;
    }

    public String getCapacity() {
        return capacity;
    }

    public String getTotalEnrolled() {
        return totalEnrolled;
    }

    public String getGenderType() {
        return genderType;
    }
}
