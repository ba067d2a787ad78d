/*
 * Holds one subscription as Gson parses it, each value a string under the key named in its
 * annotation. Because it is Serializable, an instance can travel in an Intent or Bundle carrying
 * its whole state. The four session counters are the only fields with setters, so they are the
 * only part that can change after parsing; everything else stays as received.
 */
package com.zaldeto.arccustomerapp.model.personalTraining;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * One personal training subscription of the member, with its session counters (passed between screens as "subscriptionData").
 */
public class PTCustomerSubscriptions implements Serializable {
    @SerializedName("SubscriptionId")
    private String subscriptionId;
    @SerializedName("TrainerId")
    private String trainerId;
    @SerializedName("TrainerName")
    private String trainerName;
    @SerializedName("TrainerProfilePic")
    private String trainerProfilePic;
    @SerializedName("StartDate")
    private String startDate;
    @SerializedName("EndDate")
    private String endDate;
    @SerializedName("MembershipPlanName")
    private String membershipPlanName;
    /**
     * The raw payment status and its display text are separate keys, and nothing here keeps them
     * consistent.
     */
    @SerializedName("PaymentStatus")
    private String paymentStatus;
    @SerializedName("DisplayPaymentStatus")
    private String displayPaymentStatus;
    @SerializedName("DisplayStatus")
    private String displayStatus;
    /**
     * The counters are text, so arithmetic needs Integer.parseInt first. Adding "7" and "1" as
     * strings gives "71", not 8, and parsing null or "" throws.
     */
    @SerializedName("TotalPTSessions")
    private String totalPTSessions;
    @SerializedName("ClientShow")
    private String clientShow;
    @SerializedName("PendingSessions")
    private String pendingSessions;
    @SerializedName("ClientNoShow")
    private String clientNoShow;

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public String getTrainerId() {
        return trainerId;
    }

    public String getTrainerName() {
        return trainerName;
    }

    public String getTrainerProfilePic() {
        return trainerProfilePic;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getMembershipPlanName() {
        return membershipPlanName;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public String getDisplayPaymentStatus() {
        return displayPaymentStatus;
    }

    public String getDisplayStatus() {
        return displayStatus;
    }

    public String getTotalPTSessions() {
        return totalPTSessions;
    }

    /**
     * Each setter stores the text as given, without checks, so a non-numeric value can be stored
     * and only fails when it is later parsed. An instance passed through an Intent arrives as a
     * serialized copy, so setting a counter on it leaves the sender's object unchanged.
     */
    public void setTotalPTSessions(String totalPTSessions) {
        this.totalPTSessions = totalPTSessions;
    }

    public String getClientShow() {
        return clientShow;
    }

    public void setClientShow(String clientShow) {
        this.clientShow = clientShow;
    }

    public String getPendingSessions() {
        return pendingSessions;
    }

    public void setPendingSessions(String pendingSessions) {
        this.pendingSessions = pendingSessions;
    }

    public String getClientNoShow() {
        return clientNoShow;
    }

    public void setClientNoShow(String clientNoShow) {
        this.clientNoShow = clientNoShow;
    }
}
