/*
 * Holds Gson's parse of one stats row: two strings and five session counts. The counts are boxed
 * Integers, so a key missing from the JSON leaves null rather than zero.
 */
package com.zaldeto.arccustomerapp.model.profile;

import com.google.gson.annotations.SerializedName;

/**
 * Sessions of one body part (or workout type): all time, this and last week, this and last month.
 */
public class BodyPartStatsDO {
    @SerializedName("BodyPartId")
    private String bodyPartId;

    @SerializedName("BodyPartName")
    private String bodyPartName;

    /**
     * Unboxing a null, as in int n = getCustomerSessions(), throws NullPointerException, so
     * callers check for null or fall back to 0 first.
     */
    @SerializedName("CustomerSessions")
    private Integer customerSessions;

    @SerializedName("CurrentWeekCustomerSessions")
    private Integer currentWeekCustomerSessions;

    @SerializedName("CurrentMonthCustomerSessions")
    private Integer currentMonthCustomerSessions;

    @SerializedName("LastWeekCustomerSessions")
    private Integer lastWeekCustomerSessions;

    /**
     * This key must match the server's text letter for letter, and any change to the string would
     * leave the field null.
     */
    @SerializedName("LasttMonthCustomerSessions")
    private Integer lasttMonthCustomerSessions;

    public String getBodyPartId() {
        return bodyPartId;
    }

    public String getBodyPartName() {
        return bodyPartName;
    }

    public Integer getCustomerSessions() {
        return customerSessions;
    }

    public Integer getCurrentWeekCustomerSessions() {
        return currentWeekCustomerSessions;
    }

    public Integer getCurrentMonthCustomerSessions() {
        return currentMonthCustomerSessions;
    }

    public Integer getLastWeekCustomerSessions() {
        return lastWeekCustomerSessions;
    }

    public Integer getLasttMonthCustomerSessions() {
        return lasttMonthCustomerSessions;
    }
}
