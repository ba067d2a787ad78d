/*
 * Maps one coin ledger row with Gson; the date, description, amount and credit flag all stay
 * strings as sent.
 */
package com.zaldeto.arccustomerapp.model.campaign;

import com.google.gson.annotations.SerializedName;

/** One coin credit or debit of a member in a campaign. */
public class CampaignCustomerPoints {
    @SerializedName("ActivityDate")
    private String activityDate;
    @SerializedName("ActivityDes")
    private String activityDes;
    @SerializedName("ActivityPoint")
    private String activityPoint;
    /**
     * A text flag, not a boolean, so any credit or debit sign a caller shows depends on comparing
     * its text.
     */
    @SerializedName("IsCredit")
    private String isCredit;

    public String getActivityDate() {
        return activityDate;
    }

    public String getActivityDes() {
        return activityDes;
    }

    public String getActivityPoint() {
        return activityPoint;
    }

    public String getIsCredit() {
        return isCredit;
    }
}
