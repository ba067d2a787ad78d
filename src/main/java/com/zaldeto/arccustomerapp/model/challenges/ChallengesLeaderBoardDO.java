/*
 * Maps a page of a challenge leaderboard with Gson: ranked rows, the member's own rank, a total
 * count, the team name and one player-of-the-day entry. PlayerOfTheDay repeats ChallengeLeader's
 * six keys in its own static nested class, so a change to one row shape does not carry over to the
 * other. Scalars are strings as sent.
 */
package com.zaldeto.arccustomerapp.model.challenges;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A page of a challenge's leaderboard, the member's rank and the player of the day. */
public class ChallengesLeaderBoardDO {
    @SerializedName("ChallengeLeaders")
    private List<ChallengeLeader> challengeLeaders;
    @SerializedName("SelfRank")
    private String selfRank;
    /**
     * Kept apart from challengeLeaders, whose size can be smaller; parse it before comparing.
     */
    @SerializedName("TotalCount")
    private String totalCount;
    @SerializedName("ChallengeTeamName")
    private String challengeTeamName;
    /**
     * Null when the key is absent or JSON null, so code that shows it must check first.
     */
    @SerializedName("PlayerOfTheDay")
    private PlayerOfTheDay playerOfTheDay;

    public List<ChallengeLeader> getChallengeLeaders() {
        return challengeLeaders;
    }

    public String getSelfRank() {
        return selfRank;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public String getChallengeTeamName() {
        return challengeTeamName;
    }

    public PlayerOfTheDay getPlayerOfTheDay() {
        return playerOfTheDay;
    }

    /** The member with the most points of the day. */
    public static class PlayerOfTheDay {
        @SerializedName("MemberName")
        private String memberName;
        @SerializedName("MemberPoint")
        private String memberPoint;
        @SerializedName("MemberProfilePic")
        private String memberProfilePic;
        /**
         * Rank and points are text here too; numeric order needs parsing, because "10" sorts
         * before "9" as a string.
         */
        @SerializedName("MemberRank")
        private String memberRank;
        @SerializedName("MemberUserId")
        private String memberUserId;
        @SerializedName("MemberType")
        private String memberType;

        public String getMemberName() {
            return memberName;
        }

        public String getMemberPoint() {
            return memberPoint;
        }

        public String getMemberProfilePic() {
            return memberProfilePic;
        }

        public String getMemberRank() {
            return memberRank;
        }

        public String getMemberUserId() {
            return memberUserId;
        }

        public String getMemberType() {
            return memberType;
        }
    }
}
