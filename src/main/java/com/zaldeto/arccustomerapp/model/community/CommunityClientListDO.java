/*
 * Gson fills this page wrapper and its nested member entries from the AllClients, TotalClients and
 * MemberRequestCount keys. The totals are text and kept apart from the list: the list's size
 * counts this page only, while TotalClients is the server's overall figure. The nested AllClient
 * type is also the parent of GymClientListDO's entry type. A field added to it therefore shows up
 * in both kinds of list.
 */
package com.zaldeto.arccustomerapp.model.community;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A page of members (followers, following, requests, likers, referrals) and their count. */
public class CommunityClientListDO {
    @SerializedName("AllClients")
    private List<AllClient> allClients;
    @SerializedName("TotalClients")
    private String totalClients;
    /**
     * This request count is a separate string that arrives with the page, and it is null if the
     * server omits the key.
     */
    @SerializedName("MemberRequestCount")
    private String memberRequestCount;

    public List<AllClient> getAllClients() {
        return allClients;
    }

    public String getTotalClients() {
        return totalClients;
    }

    public String getMemberRequestCount() {
        return memberRequestCount;
    }

    /** A member as listed, with how the signed-in member relates to them. */
    public static class AllClient {
        @SerializedName("ClientUserId")
        private String clientUserId;
        @SerializedName("ClientName")
        private String clientName;
        @SerializedName("ClientProfilePic")
        private String clientProfilePic;
        @SerializedName("UserType")
        private String userType;
        /**
         * This is the only mutable field in an entry: setMutualStatus changes the relation in
         * place without rebuilding the entry.
         */
        @SerializedName("MutualStatus")
        private String mutualStatus;
        /**
         * Points and rank are strings, and the rank image is a separate string that is not derived
         * from the rank.
         */
        @SerializedName("MemberPoint")
        private String memberPoint;
        @SerializedName("MemberRank")
        private String memberRank;
        @SerializedName("RankImg")
        private String rankImg;

        public String getClientUserId() {
            return clientUserId;
        }

        public String getClientName() {
            return clientName;
        }

        public String getClientProfilePic() {
            return clientProfilePic;
        }

        public String getUserType() {
            return userType;
        }

        public String getMutualStatus() {
            return mutualStatus;
        }

        public void setMutualStatus(String mutualStatus) {
            this.mutualStatus = mutualStatus;
        }

        public String getMemberPoint() {
            return memberPoint;
        }

        public String getMemberRank() {
            return memberRank;
        }

        public String getRankImg() {
            return rankImg;
        }
    }
}
