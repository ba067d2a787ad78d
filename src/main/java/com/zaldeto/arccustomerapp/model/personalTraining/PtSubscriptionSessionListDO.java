package com.zaldeto.arccustomerapp.model.personalTraining;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The sessions of a PT subscription of one type (RECORDED or NO_SHOW).
 */
public class PtSubscriptionSessionListDO {
    @SerializedName("PTSessions")
    private List<PTSession> pTSessions;

    public List<PTSession> getPTSessions() {
        return pTSessions;
    }

    /**
     * One logged session: its title and when it was recorded.
     */
    public static class PTSession {
        @SerializedName("Title")
        private String title;
        @SerializedName("RecordTime")
        private String recordTime;

        public String getTitle() {
            return title;
        }

        public String getRecordTime() {
            return recordTime;
        }
    }
}
