/*
 * Holds Gson's parse of the request list: one top-level list whose elements each carry four
 * strings, read through getters only. A missing key leaves its field null, and that includes the
 * list.
 */
package com.zaldeto.arccustomerapp.model.personalTraining;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The sessions a member's trainer asks the member to confirm (request-pt-session-list/).
 */
public class RequestSessionListDO {
    @SerializedName("PTRequests")
    private List<PTRequest> pTRequests;

    public List<PTRequest> getPTRequests() {
        return pTRequests;
    }

    /**
     * One session request: its id, title, description and time.
     */
    public static class PTRequest {
        /**
         * The id is kept as text, so it can be passed back exactly as received, leading zeros and
         * non-numeric characters included.
         */
        @SerializedName("SessionId")
        private String sessionId;
        @SerializedName("Title")
        private String title;
        @SerializedName("Description")
        private String description;
        @SerializedName("RequestTime")
        private String requestTime;

        public String getSessionId() {
            return sessionId;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getRequestTime() {
            return requestTime;
        }
    }
}
