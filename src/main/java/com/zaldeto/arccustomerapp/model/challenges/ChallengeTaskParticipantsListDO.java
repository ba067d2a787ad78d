/*
 * Maps a task's participants with Gson, together with the lowest and highest points a member may
 * give.
 */
package com.zaldeto.arccustomerapp.model.challenges;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The participants of a peer-point task and the points one may give. */
public class ChallengeTaskParticipantsListDO {
    @SerializedName("CustomerList")
    private List<Customer> customerList;
    /**
     * MinPoints and MaxPoints arrive as text. Bounding an entered value by them means parsing both
     * first; for example "1" and "5" become 1 and 5.
     */
    @SerializedName("MinPoints")
    private String minPoints;
    @SerializedName("MaxPoints")
    private String maxPoints;

    public List<Customer> getCustomerList() {
        return customerList;
    }

    public String getMinPoints() {
        return minPoints;
    }

    public String getMaxPoints() {
        return maxPoints;
    }
}
