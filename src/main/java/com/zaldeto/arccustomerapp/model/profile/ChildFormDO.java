/*
 * Holds Gson's parse of the children form as seven flat strings: a shared location plus name,
 * birth date and gender for each of two children, rather than a list. When the JSON omits a
 * child's keys, that child's getters return null.
 */
package com.zaldeto.arccustomerapp.model.profile;

import com.google.gson.annotations.SerializedName;

/**
 * The member's registered children (up to two) and their location.
 */
public class ChildFormDO {
    @SerializedName("ChildLocation")
    private String childLocation;

    @SerializedName("ChildOneName")
    private String childOneName;

    /**
     * Birth dates are plain text, so any date arithmetic needs them parsed first.
     */
    @SerializedName("ChildOneDOB")
    private String childOneDOB;

    @SerializedName("ChildOneGender")
    private String childOneGender;

    @SerializedName("ChildTwoName")
    private String childTwoName;

    @SerializedName("ChildTwoDOB")
    private String childTwoDOB;

    @SerializedName("ChildTwoGender")
    private String childTwoGender;

    public String getChildLocation() {
        return childLocation;
    }

    public String getChildOneName() {
        return childOneName;
    }

    public String getChildOneDOB() {
        return childOneDOB;
    }

    public String getChildOneGender() {
        return childOneGender;
    }

    public String getChildTwoName() {
        return childTwoName;
    }

    public String getChildTwoDOB() {
        return childTwoDOB;
    }

    public String getChildTwoGender() {
        return childTwoGender;
    }
}
