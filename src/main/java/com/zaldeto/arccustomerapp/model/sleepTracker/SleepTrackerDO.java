package com.zaldeto.arccustomerapp.model.sleepTracker;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The member's sleep (sleep-tracker/): today's and the average minutes asleep, and one row per
 * logged day of the range.
 */
public class SleepTrackerDO {

    @SerializedName("TodaysSleepMinutes")
    private String todaysSleepMinutes;

    @SerializedName("AverageSleepMinutes")
    private String averageSleepMinutes;

    @SerializedName("Analysis")
    private List<Analysis> analysis;

    public String getTodaysSleepMinutes() {
        return todaysSleepMinutes;
    }

    public String getAverageSleepMinutes() {
        return averageSleepMinutes;
    }

    public List<Analysis> getAnalysis() {
        return analysis;
    }

    /** One day's minutes asleep; the date as dd/MM/yyyy. */
    public static class Analysis {

        @SerializedName("TotalSleepMinutes")
        private String totalSleepMinutes;

        @SerializedName("Date")
        private String date;

        public String getTotalSleepMinutes() {
            return totalSleepMinutes;
        }

        public String getDate() {
            return date;
        }
    }
}
