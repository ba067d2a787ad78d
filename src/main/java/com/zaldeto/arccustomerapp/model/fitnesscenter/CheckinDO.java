/*
 * Gson fills the reply to a check-in scan. Unlike the other response holders here, every field
 * also has a setter, so a caller can change or fill the values after parsing.
 */
package com.zaldeto.arccustomerapp.model.fitnesscenter;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to a check-in (scan-qr-code/): the new check-in id and where the scan leads.
 */
public class CheckinDO {
    /**
     * The check-in id is text, and it is null if the reply omits CheckedInId.
     */
    @SerializedName("CheckedInId")
    private String checkedInId;
    @SerializedName("ScanBodyPartId")
    private String scanBodyPartId;
    @SerializedName("TodaysBodyPartWorkout")
    private String todaysBodyPartWorkout;
    /**
     * RedirectLink and BlogWebURL are kept as raw strings. Nothing here checks that they are
     * well-formed links, and either may be null.
     */
    @SerializedName("RedirectLink")
    private String redirectLink;
    @SerializedName("BlogWebURL")
    private String blogWebURL;

    public String getCheckedInId() {
        return checkedInId;
    }

    public void setCheckedInId(String checkedInId) {
        this.checkedInId = checkedInId;
    }

    public String getScanBodyPartId() {
        return scanBodyPartId;
    }

    public void setScanBodyPartId(String scanBodyPartId) {
        this.scanBodyPartId = scanBodyPartId;
    }

    public String getTodaysBodyPartWorkout() {
        return todaysBodyPartWorkout;
    }

    public void setTodaysBodyPartWorkout(String todaysBodyPartWorkout) {
        this.todaysBodyPartWorkout = todaysBodyPartWorkout;
    }

    public String getRedirectLink() {
        return redirectLink;
    }

    public void setRedirectLink(String redirectLink) {
        this.redirectLink = redirectLink;
    }

    public String getBlogWebURL() {
        return blogWebURL;
    }

    public void setBlogWebURL(String blogWebURL) {
        this.blogWebURL = blogWebURL;
    }
}
