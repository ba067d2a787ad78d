/*
 * Parses one part of the day's weekly check-in figures: the session label, then a list with one
 * Meter entry per day. Each Meter gives that day's total and its male, female and other counts,
 * all as text, so a chart must parse them to numbers first.
 */
package com.zaldeto.arccustomerapp.model.fitnesscenter;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Last week's check-ins of one part of the day ("Over All", "Morning", …), day by day, with the
 * members' genders (gym-traffic-meter-stats/).
 */
public class FCTrafficDetailsDO {

    @SerializedName("Session")
    private String session;

    /**
     * This is null, not empty, when the response has no "Meter" key, because Gson only sets fields
     * whose keys it finds.
     */
    @SerializedName("Meter")
    private List<Meter> meter;

    public String getSession() {
        return session;
    }

    public List<Meter> getMeter() {
        return meter;
    }

    /**
     * The class is static, so an entry can exist without an enclosing FCTrafficDetailsDO instance.
     */
    public static class Meter {

        @SerializedName("Day")
        private String day;

        @SerializedName("TotalCheckins")
        private String totalCheckins;

        @SerializedName("Males")
        private String males;

        @SerializedName("Females")
        private String females;

        @SerializedName("Others")
        private String others;

        public String getDay() {
            return day;
        }

        public String getTotalCheckins() {
            return totalCheckins;
        }

        public String getMales() {
            return males;
        }

        public String getFemales() {
            return females;
        }

        public String getOthers() {
            return others;
        }
    }
}
