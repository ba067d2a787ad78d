/*
 * Maps one member's profile object, which Gson fills field by field from the matching
 * @SerializedName keys. Every field is a String, including counts, height, weight, dates and
 * percentages. Anything numeric must be parsed before use, and an absent key leaves its field
 * null. There are no setters, so the object stays exactly as parsed.
 */
package com.zaldeto.arccustomerapp.model.community;

import com.google.gson.annotations.SerializedName;

/** A member's community profile: details, counts, relation to the viewer and campaign standing. */
public class ClientProfileDO {
    @SerializedName("UserId")
    private String userId;
    @SerializedName("UserName")
    private String userName;
    @SerializedName("UserProfilePic")
    private String userProfilePic;
    @SerializedName("UserCoverPic")
    private String userCoverPic;
    @SerializedName("VegDays")
    private String vegDays;
    /**
     * Follower, following and check-in counts arrive as text, so parse them before comparing or
     * adding. As strings, "10" sorts before "9".
     */
    @SerializedName("UserFollowersCount")
    private String userFollowersCount;
    @SerializedName("UserFollowingCount")
    private String userFollowingCount;
    @SerializedName("UserCheckins")
    private String userCheckins;
    @SerializedName("LastCheckInDate")
    private String lastCheckInDate;
    /**
     * This holds the viewer's relation to this member as raw text, in whatever coding the server
     * sends. It is not interpreted here.
     */
    @SerializedName("MutualStatus")
    private String mutualStatus;
    @SerializedName("CustomerGoal")
    private String customerGoal;
    @SerializedName("CustomerWeight")
    private String customerWeight;
    /**
     * Height is split into a feet string and an inches string, and any combined figure must be
     * built by the caller. For example, "5" and "11" give 5 * 12 + 11 = 71 inches.
     */
    @SerializedName("CustomerHeightFeet")
    private String customerHeightFeet;
    @SerializedName("CustomerHeightInch")
    private String customerHeightInch;
    @SerializedName("CustomerMemberId")
    private String customerMemberId;
    @SerializedName("CustomerEmailId")
    private String customerEmailId;
    @SerializedName("CustomerPhoneNo")
    private String customerPhoneNo;
    @SerializedName("UserGender")
    private String userGender;
    /**
     * The timestamp and date of birth are unparsed strings, so their formats are the server's.
     */
    @SerializedName("TimeStamp")
    private String timeStamp;
    @SerializedName("UserDOB")
    private String userDOB;
    @SerializedName("UserLevel")
    private String userLevel;
    /**
     * Each campaign field is mapped on its own, and nothing here checks that a name, points or
     * rank comes with its id.
     */
    @SerializedName("CampaignId")
    private String campaignId;
    @SerializedName("CampaignName")
    private String campaignName;
    @SerializedName("CampaignPoints")
    private String campaignPoints;
    @SerializedName("CampaignRanks")
    private String campaignRanks;
    /**
     * The percentage stays text, such as "75", and must be parsed to a number before any numeric
     * use. A missing key leaves it null.
     */
    @SerializedName("ProfileMeterPercent")
    private String profileMeterPercent;
    @SerializedName("ProfileMeterMsg")
    private String profileMeterMsg;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserProfilePic() {
        return userProfilePic;
    }

    public String getUserCoverPic() {
        return userCoverPic;
    }

    public String getVegDays() {
        return vegDays;
    }

    public String getUserFollowersCount() {
        return userFollowersCount;
    }

    public String getUserFollowingCount() {
        return userFollowingCount;
    }

    public String getUserCheckins() {
        return userCheckins;
    }

    public String getLastCheckInDate() {
        return lastCheckInDate;
    }

    public String getMutualStatus() {
        return mutualStatus;
    }

    public String getCustomerGoal() {
        return customerGoal;
    }

    public String getCustomerWeight() {
        return customerWeight;
    }

    public String getCustomerHeightFeet() {
        return customerHeightFeet;
    }

    public String getCustomerHeightInch() {
        return customerHeightInch;
    }

    public String getCustomerMemberId() {
        return customerMemberId;
    }

    public String getCustomerEmailId() {
        return customerEmailId;
    }

    public String getCustomerPhoneNo() {
        return customerPhoneNo;
    }

    public String getUserGender() {
        return userGender;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getUserDOB() {
        return userDOB;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public String getCampaignName() {
        return campaignName;
    }

    public String getCampaignPoints() {
        return campaignPoints;
    }

    public String getCampaignRanks() {
        return campaignRanks;
    }

    public String getProfileMeterPercent() {
        return profileMeterPercent;
    }

    public String getProfileMeterMsg() {
        return profileMeterMsg;
    }
}
