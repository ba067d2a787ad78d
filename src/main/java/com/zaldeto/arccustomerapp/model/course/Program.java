/*
 * Holds one live program as Gson reads it. Its schedule is kept twice: as start and end time
 * strings, and as separate timestamp strings for the same program. Every field is a String with a
 * getter only.
 */
package com.zaldeto.arccustomerapp.model.course;

import com.google.gson.annotations.SerializedName;

/**
 * A live program: its days, daily time window and meeting link.
 */
public class Program {
    @SerializedName("ProgramId")
    private String programId;

    @SerializedName("ProgramName")
    private String programName;

    @SerializedName("ProgramType")
    private String programType;

    @SerializedName("ProgramStartTime")
    private String programStartTime;

    @SerializedName("ProgramEndTime")
    private String programEndTime;

    /**
     * Timestamps kept as text; comparing them with the current time needs parsing first, and a
     * blank value makes a numeric parse throw.
     */
    @SerializedName("StartTimeStamp")
    private String startTimeStamp;

    @SerializedName("EndTimeStamp")
    private String endTimeStamp;

    /**
     * All of the program's days come in one string rather than a list, so splitting it is left to
     * the caller.
     */
    @SerializedName("ProgramDays")
    private String programDays;

    @SerializedName("MeetingLink")
    private String meetingLink;

    public String getProgramId() {
        return programId;
    }

    public String getProgramName() {
        return programName;
    }

    public String getProgramType() {
        return programType;
    }

    public String getProgramStartTime() {
        return programStartTime;
    }

    public String getProgramEndTime() {
        return programEndTime;
    }

    public String getStartTimeStamp() {
        return startTimeStamp;
    }

    public String getEndTimeStamp() {
        return endTimeStamp;
    }

    public String getProgramDays() {
        return programDays;
    }

    public String getMeetingLink() {
        return meetingLink;
    }
}
