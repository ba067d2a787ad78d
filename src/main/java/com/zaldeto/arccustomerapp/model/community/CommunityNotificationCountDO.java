/*
 * Holds two badge counts parsed as strings from their keys. Each is null if its key is absent, so
 * null-check before parsing them to a number.
 */
package com.zaldeto.arccustomerapp.model.community;

import com.google.gson.annotations.SerializedName;

/** Unread community notifications and pending friend requests. */
public class CommunityNotificationCountDO {
    @SerializedName("NotificationCount")
    private String notificationCount;
    @SerializedName("FriendRequestsCount")
    private String friendRequestsCount;

    public String getNotificationCount() {
        return notificationCount;
    }

    public String getFriendRequestsCount() {
        return friendRequestsCount;
    }
}
