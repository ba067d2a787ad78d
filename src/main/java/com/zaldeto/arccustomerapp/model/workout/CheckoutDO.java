/*
 * Holds the reply to a check-out: the check-in id it refers to, lists of rules and tips, and a
 * text flag saying whether the session was recorded. Gson fills it from JSON, and its setters let
 * callers change it afterwards.
 */
package com.zaldeto.arccustomerapp.model.workout;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The answer to a check-out.
 */
public class CheckoutDO {
    @SerializedName("CheckInId")
    private String checkInId;
    /**
     * Rules and tips are separate lists and either is null when its key is missing, so a caller
     * should check before looping.
     */
    @SerializedName("Rules")
    private List<String> rules;
    @SerializedName("Tips")
    private List<String> tips;
    /**
     * A text flag; callers compare it with the expected string, and a null value means the key was
     * absent.
     */
    @SerializedName("SessionRecorded")
    private String sessionRecorded;

    public String getCheckInId() {
        return checkInId;
    }

    public void setCheckInId(String checkInId) {
        this.checkInId = checkInId;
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

    public String getSessionRecorded() {
        return sessionRecorded;
    }

    public void setSessionRecorded(String sessionRecorded) {
        this.sessionRecorded = sessionRecorded;
    }
}
