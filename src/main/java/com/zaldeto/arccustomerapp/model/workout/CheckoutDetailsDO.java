/*
 * Holds the checkout summary that Gson builds from a JSON object, each field bound to the exact
 * key in its @SerializedName, with matching case-sensitive. Totals, messages and flags arrive as
 * text, the per-exercise best sets as a list of CheckoutExerciseDO, and the level card as the
 * nested LevelInfo, which Gson fills in the same way. Nothing is checked or converted here: a key
 * missing from the JSON leaves its field null. Every getter returns the stored reference, so a
 * caller that edits a returned list edits this object too.
 */
package com.zaldeto.arccustomerapp.model.workout;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The summary of a finished session.
 */
public class CheckoutDetailsDO {
    /**
     * Kept as raw text. Gson writes a JSON number or boolean into a String field as its textual
     * form, so callers must compare strings, not parse types.
     */
    @SerializedName("SessionRecorded")
    private String sessionRecorded;
    /**
     * Rules and tips are independent lists. Either one is null, not empty, when its key is absent,
     * so check for null before iterating.
     */
    @SerializedName("Rules")
    private List<String> rules;
    @SerializedName("Tips")
    private List<String> tips;
    @SerializedName("CampaignId")
    private String campaignId;
    @SerializedName("PointMsg")
    private String pointMsg;
    @SerializedName("ButtonTxt")
    private String buttonTxt;
    /**
     * The three totals are strings as sent. Any unit or number formatting is already inside the
     * text, and nothing here parses them.
     */
    @SerializedName("TotalTime")
    private String totalTime;
    @SerializedName("TotalKg")
    private String totalKg;
    @SerializedName("TotalPR")
    private String totalPR;
    /**
     * Each element is built from a nested JSON object by CheckoutExerciseDO's own key bindings.
     * The list keeps the order of the JSON array.
     */
    @SerializedName("CheckoutExerciseDOS")
    private List<CheckoutExerciseDO> checkoutExerciseDOS;
    /**
     * The same key, "CheckInId", also appears on each CheckoutExerciseDO. This one belongs to the
     * summary as a whole.
     */
    @SerializedName("CheckInId")
    private String checkInId;
    /**
     * A flag held as a String. A JSON true arrives as "true", so a test must compare the text.
     */
    @SerializedName("ShowGiveFeedback")
    private String showGiveFeedback;
    @SerializedName("LevelInfo")
    private LevelInfo levelInfo;

    public String getSessionRecorded() {
        return sessionRecorded;
    }

    public void setSessionRecorded(String sessionRecorded) {
        this.sessionRecorded = sessionRecorded;
    }

    public List<String> getRules() {
        return rules;
    }

    public void setRules(List<String> rules) {
        this.rules = rules;
    }

    public List<String> getTips() {
        return tips;
    }

    public void setTips(List<String> tips) {
        this.tips = tips;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public String getPointMsg() {
        return pointMsg;
    }

    public void setPointMsg(String pointMsg) {
        this.pointMsg = pointMsg;
    }

    public String getButtonTxt() {
        return buttonTxt;
    }

    public void setButtonTxt(String buttonTxt) {
        this.buttonTxt = buttonTxt;
    }

    public String getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    public String getTotalKg() {
        return totalKg;
    }

    public void setTotalKg(String totalKg) {
        this.totalKg = totalKg;
    }

    public String getTotalPR() {
        return totalPR;
    }

    public void setTotalPR(String totalPR) {
        this.totalPR = totalPR;
    }

    public List<CheckoutExerciseDO> getCheckoutExerciseDOS() {
        return checkoutExerciseDOS;
    }

    public void setCheckoutExerciseDOS(List<CheckoutExerciseDO> checkoutExerciseDOS) {
        this.checkoutExerciseDOS = checkoutExerciseDOS;
    }

    public String getCheckInId() {
        return checkInId;
    }

    public void setCheckInId(String checkInId) {
        this.checkInId = checkInId;
    }

    public String getShowGiveFeedback() {
        return showGiveFeedback;
    }

    public void setShowGiveFeedback(String showGiveFeedback) {
        this.showGiveFeedback = showGiveFeedback;
    }

    public LevelInfo getLevelInfo() {
        return levelInfo;
    }

    public void setLevelInfo(LevelInfo levelInfo) {
        this.levelInfo = levelInfo;
    }

    /**
     * The member's level card.
     */
    public static class LevelInfo {
        /**
         * Text, icon and colour all stay strings. The colour is not parsed here, so a malformed
         * value only fails where it is converted for display.
         */
        @SerializedName("Text")
        private String text;
        @SerializedName("Icon")
        private String icon;
        @SerializedName("BgColor")
        private String bgColor;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getBgColor() {
            return bgColor;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }
    }
}
