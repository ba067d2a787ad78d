package com.zaldeto.arccustomerapp.model.community;

import com.google.gson.annotations.SerializedName;

/** How the signed-in member relates to another after a friend action. */
public class FriendRequestDO {
    @SerializedName("MutualStatus")
    private String mutualStatus;

    public String getMutualStatus() {
        return mutualStatus;
    }
}
