/*
 * Maps one booked class with Gson: its date, its name, and its start and end given both as time
 * strings and as timestamps.
 */
package com.zaldeto.arccustomerapp.model.classes;

import com.google.gson.annotations.SerializedName;

/**
 * A class the member booked (ClassListDO.getBookedClassList): its date (yyyy-MM-dd) and times.
 */
public class BookedClassList {
    @SerializedName("ClassDate")
    private String classDate;
    @SerializedName("ClassName")
    private String className;
    @SerializedName("StartTime")
    private String startTime;
    @SerializedName("EndTime")
    private String endTime;
    /**
     * The timestamps are strings too, so comparing or ordering bookings needs parsing, since
     * string order fails when the lengths differ.
     */
    @SerializedName("StartTimeStamp")
    private String startTimeStamp;
    @SerializedName("EndTimeStamp")
    private String endTimeStamp;

    public String getClassDate() {
        return classDate;
    }

    public String getClassName() {
        return className;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStartTimeStamp() {
        return startTimeStamp;
    }

    public String getEndTimeStamp() {
        return endTimeStamp;
    }
}
