/*
 * Holds Gson's parse of the landing page: one unread count, two video strings, and lists of
 * banners, notifications and grid options that reuse other model types. A key missing from the
 * JSON leaves its field null.
 */
package com.zaldeto.arccustomerapp.model.newMember;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import com.zaldeto.arccustomerapp.model.home.BlogsDO;
import com.zaldeto.arccustomerapp.model.home.Notifications;

/**
 * The new member's landing page (new-member-page/): notifications, sponsored banners, the centre video and the option grid.
 */
public class NewMemberPageDO {
    /**
     * The unread count is a string, so showing it as a number needs Integer.parseInt, which throws
     * on null or blank text.
     */
    @SerializedName("UnReadNotifications")
    private String unReadNotifications;
    @SerializedName("Sponsored")
    private List<BlogsDO> sponsored;
    @SerializedName("Notifications")
    private List<Notifications> notifications;
    /**
     * The video URL and its caption arrive under separate keys, so either one can be absent
     * without the other.
     */
    @SerializedName("GymVideoUrl")
    private String gymVideoUrl;
    @SerializedName("GymVideoUrlTxt")
    private String gymVideoUrlTxt;
    @SerializedName("Actions")
    private List<ActionsDO> actions;

    public String getUnReadNotifications() {
        return unReadNotifications;
    }

    public List<BlogsDO> getSponsored() {
        return sponsored;
    }

    public List<Notifications> getNotifications() {
        return notifications;
    }

    public String getGymVideoUrl() {
        return gymVideoUrl;
    }

    public String getGymVideoUrlTxt() {
        return gymVideoUrlTxt;
    }

    public List<ActionsDO> getActions() {
        return actions;
    }
}
