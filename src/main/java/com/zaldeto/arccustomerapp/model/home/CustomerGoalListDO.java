/*
 * Gson fills the goal entries and the total from their annotated keys. The list holds only the
 * entries sent in this response, while TotalCount carries the overall count as a string, so paging
 * code must parse it and handle null.
 */
package com.zaldeto.arccustomerapp.model.home;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the goals a member has set (customer-goal-list/), with the member's total.
 */
public class CustomerGoalListDO {

    @SerializedName("CustomerGoalList")
    private List<CustomerGoalList> customerGoalList;

    @SerializedName("TotalCount")
    private String totalCount;

    public List<CustomerGoalList> getCustomerGoalList() {
        return customerGoalList;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public static class CustomerGoalList {

        @SerializedName("RecordId")
        private String recoredId;

        @SerializedName("GoalName")
        private String goalName;

        /**
         * RecordDate stays as the server's text; nothing here parses or formats it.
         */
        @SerializedName("RecordDate")
        private String recordDate;

        public String getRecoredId() {
            return recoredId;
        }

        public String getGoalName() {
            return goalName;
        }

        public String getRecordDate() {
            return recordDate;
        }
    }
}
