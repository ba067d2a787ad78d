/*
 * Holds one class entry that Gson fills from a JSON object by matching each field to its
 * @SerializedName key, so the Java names can change but the annotation strings must match the
 * server's keys exactly. Almost every value arrives as text: counts, ids, times and the yes/no
 * flags. Callers therefore compare strings rather than booleans. Only the pending slot count is a
 * primitive int. That count is also the only field with a setter, so everything else is read-only
 * after parsing, and any key the server leaves out stays null (or 0 for the int).
 */
package com.zaldeto.arccustomerapp.model.classes;

import com.zaldeto.arccustomerapp.model.home.LiveTrainerDO;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A class of the centre as the home page and the class screens list it: times, capacity, trainers, and the member's booking and attendance state ("0"/"1" flags).
 */
public class ClassList {
    @SerializedName("ClassId")
    private String classId;
    @SerializedName("ClassName")
    private String className;
    @SerializedName("ClassImage")
    private String classImage;
    @SerializedName("ClassDate")
    private String classDate;
    @SerializedName("StartTime")
    private String startTime;
    @SerializedName("EndTime")
    private String endTime;
    /**
     * The timestamp pair sits beside the display times as separate strings. Nothing here derives
     * one pair from the other, so both must come from the server.
     */
    @SerializedName("StartTimeStamp")
    private String startTimeStamp;
    @SerializedName("EndTimeStamp")
    private String endTimeStamp;
    /**
     * Capacity and enrolment are strings, so any arithmetic needs parsing first. For example, "20"
     * minus "15" must become 20 - 15 = 5. A missing key gives null, not zero.
     */
    @SerializedName("TotalCapacity")
    private String totalCapacity;
    @SerializedName("TotalEnrolled")
    private String totalEnrolled;
    /**
     * As a primitive int, this stays 0 when the key is absent, which cannot be told apart from a
     * real count of 0.
     */
    @SerializedName("PendingSlots")
    private int pendingSlots;
    /**
     * This is null when the key is absent, not an empty list, so check it before iterating.
     */
    @SerializedName("Trainer")
    private List<LiveTrainerDO> trainer;
    /**
     * This flag and the others below hold "1" or "0" as text. Compare with "1".equals(flag) so
     * that a null flag from an absent key counts as not set instead of throwing.
     */
    @SerializedName("IsBooked")
    private String isBooked;
    @SerializedName("CanBook")
    private String canBook;
    @SerializedName("IsCanceled")
    private String isCanceled;
    @SerializedName("ShowCancel")
    private String showCancel;
    @SerializedName("ShowBook")
    private String showBook;
    @SerializedName("Description")
    private String description;
    @SerializedName("ShowAttended")
    private String showAttended;
    @SerializedName("ShowCancelAttended")
    private String showCancelAttended;
    @SerializedName("IsAttended")
    private String isAttended;
    @SerializedName("MembershipId")
    private String membershipId;
    @SerializedName("SubscriptionId")
    private String subscriptionId;
    @SerializedName("ClassSessionType")
    private String classSessionType;
    @SerializedName("UsePendingSession")
    private String usePendingSession;
    @SerializedName("IsLimitExceed")
    private String isLimitExceed;

    public String getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public String getClassImage() {
        return classImage;
    }

    public String getClassDate() {
        return classDate;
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

    public String getTotalCapacity() {
        return totalCapacity;
    }

    public String getTotalEnrolled() {
        return totalEnrolled;
    }

    public int getPendingSlots() {
        return pendingSlots;
    }

    /**
     * This overwrites the parsed count in place, so any code holding this same object sees the new
     * value.
     */
    public void setPendingSlots(int pendingSlots) {
        this.pendingSlots = pendingSlots;
    }

    public List<LiveTrainerDO> getTrainer() {
        return trainer;
    }

    public String getIsBooked() {
        return isBooked;
    }

    public String getCanBook() {
        return canBook;
    }

    public String getIsCanceled() {
        return isCanceled;
    }

    public String getShowCancel() {
        return showCancel;
    }

    public String getShowBook() {
        return showBook;
    }

    public String getDescription() {
        return description;
    }

    public String getShowAttended() {
        return showAttended;
    }

    public String getShowCancelAttended() {
        return showCancelAttended;
    }

    public String getIsAttended() {
        return isAttended;
    }

    public String getMembershipId() {
        return membershipId;
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public String getClassSessionType() {
        return classSessionType;
    }

    public String getUsePendingSession() {
        return usePendingSession;
    }

    public String getIsLimitExceed() {
        return isLimitExceed;
    }
}
