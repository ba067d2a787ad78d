/*
 * Maps one task participant with Gson: id, name, picture, their peer-point total and whether
 * points can be given to them.
 */
package com.zaldeto.arccustomerapp.model.challenges;

import com.google.gson.annotations.SerializedName;

/** A participant of a challenge task and the peer points they hold. */
public class Customer {
    @SerializedName("CustomerUserId")
    private String customerUserId;
    @SerializedName("CustomerName")
    private String customerName;
    @SerializedName("CustomerProfilePic")
    private String customerProfilePic;
    @SerializedName("TotalPoints")
    private String totalPoints;
    /**
     * CanGivePoint is text, not a boolean, so enabling point-giving depends on comparing its
     * value; TotalPoints likewise needs parsing for arithmetic.
     */
    @SerializedName("CanGivePoint")
    private String canGivePoint;

    public String getCustomerUserId() {
        return customerUserId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerProfilePic() {
        return customerProfilePic;
    }

    public String getTotalPoints() {
        return totalPoints;
    }

    public String getCanGivePoint() {
        return canGivePoint;
    }
}
