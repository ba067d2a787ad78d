/*
 * Maps one challenge leaderboard row with Gson: the member's id and type, name, points, picture
 * and rank, all kept as strings.
 */
package com.zaldeto.arccustomerapp.model.challenges;

import com.google.gson.annotations.SerializedName;

/** One member on a challenge's leaderboard. */
public class ChallengeLeader {
    @SerializedName("MemberUserId")
    private String memberUserId;
    @SerializedName("MemberType")
    private String memberType;
    @SerializedName("MemberName")
    private String memberName;
    /**
     * Points and rank arrive as text. Ordering rows by them needs parsing, because string order
     * puts "10" before "9".
     */
    @SerializedName("MemberPoint")
    private String memberPoint;
    @SerializedName("MemberProfilePic")
    private String memberProfilePic;
    @SerializedName("MemberRank")
    private String memberRank;

    public String getMemberUserId() {
        return memberUserId;
    }

    public String getMemberType() {
        return memberType;
    }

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
}
