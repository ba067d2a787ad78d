/*
 * Gson maps a notifications page into a list of entries plus two counts, all from @SerializedName
 * keys. The counts are strings kept apart from the list, so the list's size covers this page only.
 * Each entry carries the text to show, two time fields, and a Link with up to two ids that tell
 * the app what to open. Nothing here checks that the ids fit the link.
 */
package com.zaldeto.arccustomerapp.model.community;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A page of community notifications. */
public class CommunityNotificationDO {
    @SerializedName("NotificationList")
    private List<NotificationList> notificationList;
    @SerializedName("NotificationCount")
    private String notificationCount;
    @SerializedName("UnreadNotificationCount")
    private String unreadNotificationCount;

    public List<NotificationList> getNotificationList() {
        return notificationList;
    }

    public String getNotificationCount() {
        return notificationCount;
    }

    public String getUnreadNotificationCount() {
        return unreadNotificationCount;
    }

    /** One notification and the link it opens. */
    public static class NotificationList {
        @SerializedName("NotificationTitle")
        private String notificationTitle;
        @SerializedName("NotificationDescription")
        private String notificationDescription;
        /**
         * TimeStamp and CreatedAt are both raw strings, and neither is derived from the other
         * here.
         */
        @SerializedName("TimeStamp")
        private String timeStamp;
        @SerializedName("CreatedAt")
        private String createdAt;
        /**
         * Link names a target, and LinkId and LinkSubId carry its ids as text. Either id is null
         * when its key is absent.
         */
        @SerializedName("Link")
        private String link;
        @SerializedName("LinkId")
        private String linkId;
        @SerializedName("LinkSubId")
        private String linkSubId;
        @SerializedName("CustomerUserType")
        private String customerUserType;
        @SerializedName("ImageUrl")
        private String imageUrl;

        public String getNotificationTitle() {
            return notificationTitle;
        }

        public String getNotificationDescription() {
            return notificationDescription;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getLink() {
            return link;
        }

        public String getLinkId() {
            return linkId;
        }

        public String getLinkSubId() {
            return linkSubId;
        }

        public String getCustomerUserType() {
            return customerUserType;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
