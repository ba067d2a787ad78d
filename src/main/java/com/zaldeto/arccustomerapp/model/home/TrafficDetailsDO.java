package com.zaldeto.arccustomerapp.model.home;

import com.google.gson.annotations.SerializedName;
import com.zaldeto.arccustomerapp.model.fitnesscenter.FCTrafficDetailsDO;
import com.zaldeto.arccustomerapp.model.profile.SessionStatsDO;

import java.util.List;

/**
 * The centre's traffic details (gym-traffic-meter-stats/): last week's traffic per part of the
 * day, and the check-ins counted per part of the day.
 */
public class TrafficDetailsDO {

    @SerializedName("LastWeekTraffic")
    private List<FCTrafficDetailsDO> lastWeekTraffic;

    @SerializedName("SessionCounts")
    private List<SessionStatsDO> sessionCounts;

    public List<FCTrafficDetailsDO> getLastWeekTraffic() {
        return lastWeekTraffic;
    }

    public List<SessionStatsDO> getSessionCounts() {
        return sessionCounts;
    }
}
