package com.zaldeto.arccustomerapp.model.fitnesscenter;

import com.google.gson.annotations.SerializedName;

/**
 * One facility of the centre (name and icon), from the centre's info.
 */
public class FitnessCenterFacilityDO {
    @SerializedName("FacilityName")
    private String facilityName;

    @SerializedName("FacilityImage")
    private String facilityImage;

    public String getFacilityName() {
        return facilityName;
    }

    public String getFacilityImage() {
        return facilityImage;
    }
}
