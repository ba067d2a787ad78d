/*
 * Holds one page of notifications together with a total count that Gson reads from JSON. The page
 * list and the count come from separate keys.
 */
package com.zaldeto.arccustomerapp.model.profile;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * One page of the member's notifications and their total count.
 */
public class NotificationListDO {
    @SerializedName("NotificationList")
    private List<NotificationsDO> notificationList;

    /**
     * The total is text and may exceed the size of this page's list, so paging logic should parse
     * it instead of counting the list.
     */
    @SerializedName("TotalCount")
    private String totalCount;

    public List<NotificationsDO> getNotificationList() {
        return notificationList;
    }

    public String getTotalCount() {
        return totalCount;
    }
}
