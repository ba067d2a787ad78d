package com.zaldeto.arccustomerapp.model.fitnesscenter;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The centre's traffic now (its traffic meter on the home page): check-ins by gender, the time and the meter's points. Started for the home page; the traffic screen adds what else it reads.
 */
public class FCTrafficDO {
    @SerializedName("TotalMaleCheckins")
    private String totalMaleCheckins;
    @SerializedName("TotalFemaleCheckins")
    private String totalFemaleCheckins;
    @SerializedName("TotalOtherCheckins")
    private String totalOtherCheckins;
    @SerializedName("TotalCheckins")
    private String totalCheckins;
    @SerializedName("TimeStamp")
    private String timeStamp;
    @SerializedName("TimeNow")
    private String timeNow;
    @SerializedName("GymMeterPercent")
    private String gymMeterPercent;
    @SerializedName("ListGymMeter")
    private List<Integer> listGymMeter;

    public String getTotalMaleCheckins() {
        return totalMaleCheckins;
    }

    public String getTotalFemaleCheckins() {
        return totalFemaleCheckins;
    }

    public String getTotalOtherCheckins() {
        return totalOtherCheckins;
    }

    public String getTotalCheckins() {
        return totalCheckins;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getTimeNow() {
        return timeNow;
    }

    public String getGymMeterPercent() {
        return gymMeterPercent;
    }

    public List<Integer> getListGymMeter() {
        return listGymMeter;
    }
}
