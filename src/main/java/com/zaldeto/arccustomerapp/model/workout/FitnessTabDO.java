/*
 * Holds the data behind the fitness tab as Gson reads it: sponsored feed items as BlogsDO, details
 * of the member's last session, and activity categories as SubscriptionCategoryDO. All the
 * last-session fields are strings, and a member with no prior session can simply leave them null
 * when the keys are absent.
 */
package com.zaldeto.arccustomerapp.model.workout;

import com.google.gson.annotations.SerializedName;
import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.SubscriptionCategoryDO;
import com.zaldeto.arccustomerapp.model.home.BlogsDO;
import java.util.List;

/**
 * The fitness tab: sponsored feeds, last session and the other activities.
 */
public class FitnessTabDO {
    @SerializedName("SponsoredFeeds")
    private List<BlogsDO> sponsoredFeeds;
    @SerializedName("LastWOName")
    private String lastWOName;
    /**
     * The name, session text and date of the last session are separate strings with no enforced
     * format. The date is not parsed here.
     */
    @SerializedName("LastSession")
    private String lastSession;
    /**
     * The key is spelled with a lowercase "d", and it must stay that way to match the JSON,
     * because Gson's key matching is case-sensitive.
     */
    @SerializedName("LastWOdate")
    private String lastWOdate;
    @SerializedName("CheckInId")
    private String checkInId;
    /**
     * Each category is a SubscriptionCategoryDO, reused from the memberships model rather than
     * defined for this tab.
     */
    @SerializedName("Activities")
    private List<SubscriptionCategoryDO> activities;

    public List<BlogsDO> getSponsoredFeeds() {
        return sponsoredFeeds;
    }

    public void setSponsoredFeeds(List<BlogsDO> sponsoredFeeds) {
        this.sponsoredFeeds = sponsoredFeeds;
    }

    public String getLastWOName() {
        return lastWOName;
    }

    public void setLastWOName(String lastWOName) {
        this.lastWOName = lastWOName;
    }

    public String getLastSession() {
        return lastSession;
    }

    public void setLastSession(String lastSession) {
        this.lastSession = lastSession;
    }

    public String getLastWOdate() {
        return lastWOdate;
    }

    public void setLastWOdate(String lastWOdate) {
        this.lastWOdate = lastWOdate;
    }

    public String getCheckInId() {
        return checkInId;
    }

    public void setCheckInId(String checkInId) {
        this.checkInId = checkInId;
    }

    public List<SubscriptionCategoryDO> getActivities() {
        return activities;
    }

    public void setActivities(List<SubscriptionCategoryDO> activities) {
        this.activities = activities;
    }
}
