/*
 * Holds the data for the member's workout start screen: body parts, other fitness categories, the
 * last workout, today's workout and a check-in id. Gson fills it from JSON by the annotated keys.
 * Unlike the profile classes, it has setters, so screen code can also change it after it is read.
 * Flags and ids are Strings and are compared by value. A key missing from the JSON leaves its
 * field null.
 */
package com.zaldeto.arccustomerapp.model.workout;

import com.google.gson.annotations.SerializedName;
import com.zaldeto.arccustomerapp.model.fitnesscenter.memberships.SubscriptionCategoryDO;
import java.util.List;

/**
 * Body parts, other activities and the last and today's workout of the member.
 */
public class BaseWorkoutDO {
    /**
     * Each BodyPartDO carries its own selection flag, so the selection state lives in this list's
     * entries.
     */
    @SerializedName("BodyParts")
    private List<BodyPartDO> bodyParts;
    /**
     * The other-fitness categories reuse SubscriptionCategoryDO from the memberships model, not a
     * workout-specific type.
     */
    @SerializedName("OtherFitnessCat")
    private List<SubscriptionCategoryDO> otherFitnessCat;
    /**
     * ShowGymWO, IsPersonalized and ShowPersonalizeCard are text flags, not booleans; a caller
     * must compare each with the exact string it expects and treat null as unset.
     */
    @SerializedName("ShowGymWO")
    private String showGymWO;
    @SerializedName("IsPersonalized")
    private String isPersonalized;
    /**
     * Today's workout id and name come from separate keys, so either can be present without the
     * other.
     */
    @SerializedName("TodayWOID")
    private String todayWOID;
    @SerializedName("TodayWOName")
    private String todayWOName;
    /**
     * The last workout's name, session and date are independent Strings, kept with no parsing or
     * checks.
     */
    @SerializedName("LastWOName")
    private String lastWOName;
    @SerializedName("LastSession")
    private String lastSession;
    @SerializedName("LastWOdate")
    private String lastWOdate;
    /**
     * The check-in id is the same key CheckoutDO reads, so a value taken from here can be matched
     * against a check-out response.
     */
    @SerializedName("CheckInId")
    private String checkInId;
    @SerializedName("ShowPersonalizeCard")
    private String showPersonalizeCard;
    @SerializedName("WoImage")
    private String woImage;

    public List<BodyPartDO> getBodyParts() {
        return bodyParts;
    }

    /**
     * Stores the list reference given, so later changes to that list show up through getBodyParts.
     */
    public void setBodyParts(List<BodyPartDO> bodyParts) {
        this.bodyParts = bodyParts;
    }

    public List<SubscriptionCategoryDO> getOtherFitnessCat() {
        return otherFitnessCat;
    }

    public void setOtherFitnessCat(List<SubscriptionCategoryDO> otherFitnessCat) {
        this.otherFitnessCat = otherFitnessCat;
    }

    public String getShowGymWO() {
        return showGymWO;
    }

    public void setShowGymWO(String showGymWO) {
        this.showGymWO = showGymWO;
    }

    public String getIsPersonalized() {
        return isPersonalized;
    }

    public void setIsPersonalized(String isPersonalized) {
        this.isPersonalized = isPersonalized;
    }

    public String getTodayWOID() {
        return todayWOID;
    }

    public void setTodayWOID(String todayWOID) {
        this.todayWOID = todayWOID;
    }

    public String getTodayWOName() {
        return todayWOName;
    }

    public void setTodayWOName(String todayWOName) {
        this.todayWOName = todayWOName;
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

    public String getShowPersonalizeCard() {
        return showPersonalizeCard;
    }

    public void setShowPersonalizeCard(String showPersonalizeCard) {
        this.showPersonalizeCard = showPersonalizeCard;
    }

    public String getWoImage() {
        return woImage;
    }

    public void setWoImage(String woImage) {
        this.woImage = woImage;
    }
}
