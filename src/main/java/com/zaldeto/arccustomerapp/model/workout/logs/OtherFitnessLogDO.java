/*
 * Gson reads only the "CheckInId" string from the response to a logged session.
 */
package com.zaldeto.arccustomerapp.model.workout.logs;

import com.google.gson.annotations.SerializedName;

/**
 * An other-activity session log.
 */
public class OtherFitnessLogDO {
    /**
     * Null if the response lacks the key.
     */
    @SerializedName("CheckInId")
    private String checkInId;

    public String getCheckInId() {
        return checkInId;
    }

    public void setCheckInId(String checkInId) {
        this.checkInId = checkInId;
    }
}
