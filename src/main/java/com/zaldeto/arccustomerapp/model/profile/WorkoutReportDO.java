package com.zaldeto.arccustomerapp.model.profile;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A report of sessions per body part (or cardio/running type) over a date range.
 */
public class WorkoutReportDO {
    @SerializedName("BodyPartSession")
    private List<BodyPartSession> bodyPartSession;

    public List<BodyPartSession> getBodyPartSession() {
        return bodyPartSession;
    }

    /** Totals of one body part. */
    public static class BodyPartSession {
        @SerializedName("BodyPartId")
        private String bodyPartId;

        @SerializedName("BodyPartName")
        private String bodyPartName;

        @SerializedName("CustomerSessions")
        private Integer customerSessions;

        @SerializedName("TotalReps")
        private Float totalReps;

        @SerializedName("TotalSets")
        private Float totalSets;

        @SerializedName("TotalVolume")
        private Float totalVolume;

        /** The slice colour the analysis screen gives this body part (not sent by the server). */
        private transient int colorCode;

        public int getColorCode() {
            return colorCode;
        }

        public void setColorCode(int colorCode) {
            this.colorCode = colorCode;
        }

        public String getBodyPartId() {
            return bodyPartId;
        }

        public String getBodyPartName() {
            return bodyPartName;
        }

        public Integer getCustomerSessions() {
            return customerSessions;
        }

        public Float getTotalReps() {
            return totalReps;
        }

        public Float getTotalSets() {
            return totalSets;
        }

        public Float getTotalVolume() {
            return totalVolume;
        }
    }
}
