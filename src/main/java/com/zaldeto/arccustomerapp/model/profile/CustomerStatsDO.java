/*
 * Holds the member's performance statistics read by Gson from JSON. The scalar figures are Strings
 * to be parsed by the caller, while the lists carry per-week, comparison, body-part and
 * session-count rows. A missing key leaves the matching field null. This includes each list, which
 * is null rather than empty when its key is absent.
 */
package com.zaldeto.arccustomerapp.model.profile;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The member's performance statistics (customer-stats/).
 */
public class CustomerStatsDO {
    @SerializedName("TotalCheckins")
    private String totalCheckins;

    @SerializedName("FormattedWorkoutHrs")
    private String formattedWorkoutHrs;

    /**
     * A flag kept as text; callers must compare it against the string the server uses, not treat
     * it as a boolean.
     */
    @SerializedName("IsOtherFitness")
    private String isOtherFitness;

    /**
     * Missed and recorded workout counts are both text and must be parsed before any arithmetic,
     * such as a completion ratio.
     */
    @SerializedName("MissedWO")
    private String missedWO;

    @SerializedName("RecordedWO")
    private String recordedWO;

    @SerializedName("WorkoutStartDate")
    private String workoutStartDate;

    @SerializedName("AvgWorkoutHRs")
    private String avgWorkoutHRs;

    @SerializedName("LastMonthCheckins")
    private String lastMonthCheckins;

    @SerializedName("CurrentMonthCheckins")
    private String currentMonthCheckins;

    /**
     * A plain list of strings with no date attached to each entry, so its order is the only link
     * between an entry and its day.
     */
    @SerializedName("LastWeekActivity")
    private List<String> lastWeekActivity;

    @SerializedName("CompetitiveStats")
    private List<CompetitiveStat> competitiveStats;

    @SerializedName("BodyPartSessions")
    private List<BodyPartStatsDO> bodyPartSessions;

    /**
     * Each SessionStatsDO row carries a title, a count and a category id, all as Strings.
     */
    @SerializedName("SessionCounts")
    private List<SessionStatsDO> sessionCounts;

    public String getTotalCheckins() {
        return totalCheckins;
    }

    public String getFormattedWorkoutHrs() {
        return formattedWorkoutHrs;
    }

    public String getIsOtherFitness() {
        return isOtherFitness;
    }

    public String getMissedWO() {
        return missedWO;
    }

    public String getRecordedWO() {
        return recordedWO;
    }

    public String getWorkoutStartDate() {
        return workoutStartDate;
    }

    public String getAvgWorkoutHRs() {
        return avgWorkoutHRs;
    }

    public String getLastMonthCheckins() {
        return lastMonthCheckins;
    }

    public String getCurrentMonthCheckins() {
        return currentMonthCheckins;
    }

    public List<String> getLastWeekActivity() {
        return lastWeekActivity;
    }

    public List<CompetitiveStat> getCompetitiveStats() {
        return competitiveStats;
    }

    public List<BodyPartStatsDO> getBodyPartSessions() {
        return bodyPartSessions;
    }

    public List<SessionStatsDO> getSessionCounts() {
        return sessionCounts;
    }

    /** How the member compares with others. */
    public static class CompetitiveStat {
        /**
         * One free-text analysis line per comparison entry.
         */
        @SerializedName("Analysis")
        private String analysis;

        public String getAnalysis() {
            return analysis;
        }
    }
}
