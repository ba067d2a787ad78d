/*
 * Gson builds one batch from a BatchListDO response. Each batch carries its id and name, capacity
 * and enrolment, gender type, booked and full flags, image, start and end times, selected days,
 * service, room, a delete flag and the trainers who conduct it. All values are strings, so counts
 * and flags need parsing or comparing as text. Only batchBooked and batchFull have setters, so
 * callers can update those two on a parsed batch without a new response.
 */
package com.zaldeto.arccustomerapp.model.fitnesscenter;

import com.google.gson.annotations.SerializedName;
import com.zaldeto.arccustomerapp.model.home.LiveTrainerDO;

import java.util.List;

/**
 * One batch of BatchListDO, with the members its callers read so far.
 */
public class BatchList {

    @SerializedName("BatchId")
    private String batchId;

    /**
     * Capacity and TotalEnrolled are both text. Parse them before comparing them as numbers,
     * because as text "9" sorts after "18".
     */
    @SerializedName("Capacity")
    private String capacity;

    @SerializedName("TotalEnrolled")
    private String totalEnrolled;

    @SerializedName("GenderType")
    private String genderType;

    @SerializedName("BatchBooked")
    private String batchBooked;

    @SerializedName("BatchFull")
    private String batchFull;

    @SerializedName("BatchName")
    private String batchName;

    @SerializedName("BatchImage")
    private String batchImage;

    @SerializedName("StartTime")
    private String startTime;

    @SerializedName("EndTime")
    private String endTime;

    @SerializedName("DaysSelected")
    private String daysSelected;

    @SerializedName("ServiceName")
    private String serviceName;

    /**
     * Each trainer is a LiveTrainerDO from the home model; the list is null when ConductedBy is
     * missing.
     */
    @SerializedName("ConductedBy")
    private List<LiveTrainerDO> conductedBy;

    @SerializedName("RoomName")
    private String roomName;

    @SerializedName("CanDelete")
    private String canDelete;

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

    public String getBatchBooked() {
        return batchBooked;
    }

    public void setBatchBooked(String batchBooked) {
        this.batchBooked = batchBooked;
    }

    public String getBatchFull() {
        return batchFull;
    }

    public void setBatchFull(String batchFull) {
        this.batchFull = batchFull;
    }

    public String getBatchName() {
        return batchName;
    }

    public String getBatchImage() {
        return batchImage;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getDaysSelected() {
        return daysSelected;
    }

    public String getServiceName() {
        return serviceName;
    }

    public List<LiveTrainerDO> getConductedBy() {
        return conductedBy;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getCanDelete() {
        return canDelete;
    }
}
