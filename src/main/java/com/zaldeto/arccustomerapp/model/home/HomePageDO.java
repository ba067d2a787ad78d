/*
 * Gson builds the whole home-page response in one pass. Top-level keys go to the fields below,
 * nested objects go into the static nested classes Campaign, Community, LastSessionDetailsObject
 * and DailyCheckList, and list elements use types declared elsewhere. Every field is private with
 * a getter and no setter, so the object cannot be changed after parsing. Flags, counts and times
 * are all strings, so callers parse or compare text. Any key the response leaves out stays null,
 * lists included, so callers must check before iterating.
 */
package com.zaldeto.arccustomerapp.model.home;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import com.zaldeto.arccustomerapp.model.community.CommunityClientListDO;
import com.zaldeto.arccustomerapp.model.fitnesscenter.BatchList;
import com.zaldeto.arccustomerapp.model.fitnesscenter.FCClientDO;
import com.zaldeto.arccustomerapp.model.classes.ClassList;
import com.zaldeto.arccustomerapp.model.course.CourseList;
import com.zaldeto.arccustomerapp.model.diet.DietList;

/**
 * The member's home page (home-page/): check-in state, notifications, banners, trainers, classes, courses, challenges, recipes, totals, campaign, quick-action indicators and daily checks.
 */
public class HomePageDO {
    /**
     * ActionItems reuses the Notifications type, so action items and notifications share one shape
     * of text, colour, link and icon, but the two lists are filled from separate keys.
     */
    @SerializedName("ActionItems")
    private List<Notifications> actionItems;
    /**
     * AfterCheckinMsg is plain text; its colour arrives separately in CheckinMsgColorCode.
     */
    @SerializedName("AfterCheckinMsg")
    private String afterCheckinMsg;
    @SerializedName("AllTrainerDOS")
    private List<LiveTrainerDO> allTrainerDOS;
    @SerializedName("AssessmentBodyPartId")
    private String assessmentBodyPartId;
    @SerializedName("AssessmentImage")
    private String assessmentImage;
    /**
     * BatchListInfo elements use the fitness-centre BatchList type; CanJoinBatch is a separate
     * string flag and is not derived from this list.
     */
    @SerializedName("BatchListInfo")
    private List<BatchList> batchListInfo;
    /**
     * Campaign is a single nested object, not a list, so the getter returns null when the key is
     * absent.
     */
    @SerializedName("Campaign")
    private Campaign campaign;
    @SerializedName("CanJoinBatch")
    private String canJoinBatch;
    @SerializedName("Challenges")
    private List<Challenge> challenges;
    /**
     * Check-in state comes as independent strings: CheckInTime, CheckInTimeStamp, CheckedInId,
     * CheckinTimeFormated and IsCheckedIn below. Nothing here keeps them consistent with one
     * another.
     */
    @SerializedName("CheckInTime")
    private String checkInTime;
    @SerializedName("CheckInTimeStamp")
    private String checkInTimeStamp;
    @SerializedName("CheckedInId")
    private String checkedInId;
    @SerializedName("CheckinMsgColorCode")
    private String checkinMsgColorCode;
    @SerializedName("CheckinTimeFormated")
    private String checkinTimeFormated;
    /**
     * Classes, Courses, Pcourses and Workshop are separate keys; the last three all map to the
     * same CourseList element type.
     */
    @SerializedName("Classes")
    private List<ClassList> classes;
    /**
     * Community's Members list uses the same AllClient element type as the top-level MemberList,
     * but the two are filled from different keys.
     */
    @SerializedName("Community")
    private Community community;
    @SerializedName("Courses")
    private List<CourseList> courses;
    /**
     * CurrentWeightInKG is text, unlike the Double used in the weight graph, so it must be parsed
     * before any arithmetic; CurrentWeightDate is also unparsed text.
     */
    @SerializedName("CurrentWeightDate")
    private String currentWeightDate;
    @SerializedName("CurrentWeightInKG")
    private String currentWeightInKG;
    @SerializedName("CustomScreenImg")
    private String customScreenImg;
    @SerializedName("CustomerProfileId")
    private String customerProfileId;
    /**
     * Each DailyCheckList entry is a nested object; a missing key leaves the whole list null.
     */
    @SerializedName("DailyCheckList")
    private List<DailyCheckList> dailyCheckList;
    @SerializedName("EcommerceImg")
    private String ecommerceImg;
    /**
     * IsCheckedIn, IsChildFormFilled and IsOnlineSubscribed are text flags. Gson stores a JSON
     * boolean here as "true" or "false", and a missing key as null.
     */
    @SerializedName("IsCheckedIn")
    private String isCheckedIn;
    @SerializedName("IsChildFormFilled")
    private String isChildFormFilled;
    @SerializedName("IsOnlineSubscribed")
    private String isOnlineSubscribed;
    /**
     * LastSessionDetailsObject is a single nested object and may be null when the member's
     * response has no such key.
     */
    @SerializedName("LastSessionDetailsObject")
    private LastSessionDetailsObject lastSessionDetailsObject;
    /**
     * LiveSessions holds LiveSessionDO entries, each with its own join details.
     */
    @SerializedName("LiveSessions")
    private List<LiveSessionDO> liveSessions;
    @SerializedName("MemberList")
    private List<CommunityClientListDO.AllClient> memberList;
    /**
     * NotifIndicators is a list of bare strings with no further structure.
     */
    @SerializedName("NotifIndicators")
    private List<String> notifIndicators;
    @SerializedName("Notifications")
    private List<Notifications> notifications;
    @SerializedName("Pcourses")
    private List<CourseList> pcourses;
    /**
     * ProfileMeterPercent is a string, so showing it as a number needs parsing and a fallback for
     * null or non-numeric text.
     */
    @SerializedName("ProfileMeterMsg")
    private String profileMeterMsg;
    @SerializedName("ProfileMeterPercent")
    private String profileMeterPercent;
    /**
     * Recipes reuses the diet package's DietList element type.
     */
    @SerializedName("Recipes")
    private List<DietList> recipes;
    /**
     * ReferDesc, ReferFriendBannnerImg, ReferMsg and ReferTitle are independent strings, and any
     * of them may be null.
     */
    @SerializedName("ReferDesc")
    private String referDesc;
    @SerializedName("ReferFriendBannnerImg")
    private String referFriendBannnerImg;
    @SerializedName("ReferMsg")
    private String referMsg;
    @SerializedName("ReferTitle")
    private String referTitle;
    /**
     * SecondaryBanners and SponsoredFeed both hold BlogsDO entries, so one banner shape serves
     * both lists as well as the standalone sponsored-feed response.
     */
    @SerializedName("SecondaryBanners")
    private List<BlogsDO> secondaryBanners;
    /**
     * ShowBtnTransformation and ShowWeightLog are text flags compared as strings, not booleans.
     */
    @SerializedName("ShowBtnTransformation")
    private String showBtnTransformation;
    @SerializedName("ShowWeightLog")
    private String showWeightLog;
    @SerializedName("SponsoredFeed")
    private List<BlogsDO> sponsoredFeed;
    /**
     * StepsTarget is a number held as text and must be parsed before it is compared with a step
     * count.
     */
    @SerializedName("StepsTarget")
    private String stepsTarget;
    /**
     * TotalCheckins and TotalWorkoutTime are strings; no unit or format is fixed by this class.
     */
    @SerializedName("TotalCheckins")
    private String totalCheckins;
    @SerializedName("TotalWorkoutTime")
    private String totalWorkoutTime;
    /**
     * TrainerId, TrainerName and TrainerRewardPoints describe one trainer and are separate from
     * the AllTrainerDOS list.
     */
    @SerializedName("TrainerId")
    private String trainerId;
    @SerializedName("TrainerName")
    private String trainerName;
    @SerializedName("TrainerRewardPoints")
    private String trainerRewardPoints;
    /**
     * Transformation entries use the fitness-centre FCClientDO type.
     */
    @SerializedName("Transformation")
    private List<FCClientDO> transformation;
    @SerializedName("TransformationsImage")
    private String transformationsImage;
    /**
     * UnReadNotifications is a count held as text, and nothing here ties it to the size of the
     * Notifications list.
     */
    @SerializedName("UnReadNotifications")
    private String unReadNotifications;
    /**
     * WaterConsumedToday and WeightDeviation are numeric values kept as unparsed strings.
     */
    @SerializedName("WaterConsumedToday")
    private String waterConsumedToday;
    @SerializedName("WeightDeviation")
    private String weightDeviation;
    @SerializedName("Workshop")
    private List<CourseList> workshop;

    /**
     * Getters in this class return the stored list itself rather than a copy, so a caller that
     * changes the list changes this object's state.
     */
    public List<Notifications> getActionItems() {
        return actionItems;
    }

    public String getAfterCheckinMsg() {
        return afterCheckinMsg;
    }

    public List<LiveTrainerDO> getAllTrainerDOS() {
        return allTrainerDOS;
    }

    public String getAssessmentBodyPartId() {
        return assessmentBodyPartId;
    }

    public String getAssessmentImage() {
        return assessmentImage;
    }

    public List<BatchList> getBatchListInfo() {
        return batchListInfo;
    }

    public Campaign getCampaign() {
        return campaign;
    }

    public String getCanJoinBatch() {
        return canJoinBatch;
    }

    public List<Challenge> getChallenges() {
        return challenges;
    }

    public String getCheckInTime() {
        return checkInTime;
    }

    public String getCheckInTimeStamp() {
        return checkInTimeStamp;
    }

    public String getCheckedInId() {
        return checkedInId;
    }

    public String getCheckinMsgColorCode() {
        return checkinMsgColorCode;
    }

    public String getCheckinTimeFormated() {
        return checkinTimeFormated;
    }

    public List<ClassList> getClasses() {
        return classes;
    }

    public Community getCommunity() {
        return community;
    }

    public List<CourseList> getCourses() {
        return courses;
    }

    public String getCurrentWeightDate() {
        return currentWeightDate;
    }

    public String getCurrentWeightInKG() {
        return currentWeightInKG;
    }

    public String getCustomScreenImg() {
        return customScreenImg;
    }

    public String getCustomerProfileId() {
        return customerProfileId;
    }

    public List<DailyCheckList> getDailyCheckList() {
        return dailyCheckList;
    }

    public String getEcommerceImg() {
        return ecommerceImg;
    }

    public String getIsCheckedIn() {
        return isCheckedIn;
    }

    public String getIsChildFormFilled() {
        return isChildFormFilled;
    }

    public String getIsOnlineSubscribed() {
        return isOnlineSubscribed;
    }

    public LastSessionDetailsObject getLastSessionDetailsObject() {
        return lastSessionDetailsObject;
    }

    public List<LiveSessionDO> getLiveSessions() {
        return liveSessions;
    }

    public List<CommunityClientListDO.AllClient> getMemberList() {
        return memberList;
    }

    public List<String> getNotifIndicators() {
        return notifIndicators;
    }

    public List<Notifications> getNotifications() {
        return notifications;
    }

    public List<CourseList> getPcourses() {
        return pcourses;
    }

    public String getProfileMeterMsg() {
        return profileMeterMsg;
    }

    public String getProfileMeterPercent() {
        return profileMeterPercent;
    }

    public List<DietList> getRecipes() {
        return recipes;
    }

    public String getReferDesc() {
        return referDesc;
    }

    public String getReferFriendBannnerImg() {
        return referFriendBannnerImg;
    }

    public String getReferMsg() {
        return referMsg;
    }

    public String getReferTitle() {
        return referTitle;
    }

    public List<BlogsDO> getSecondaryBanners() {
        return secondaryBanners;
    }

    public String getShowBtnTransformation() {
        return showBtnTransformation;
    }

    public String getShowWeightLog() {
        return showWeightLog;
    }

    public List<BlogsDO> getSponsoredFeed() {
        return sponsoredFeed;
    }

    public String getStepsTarget() {
        return stepsTarget;
    }

    public String getTotalCheckins() {
        return totalCheckins;
    }

    public String getTotalWorkoutTime() {
        return totalWorkoutTime;
    }

    public String getTrainerId() {
        return trainerId;
    }

    public String getTrainerName() {
        return trainerName;
    }

    public String getTrainerRewardPoints() {
        return trainerRewardPoints;
    }

    public List<FCClientDO> getTransformation() {
        return transformation;
    }

    public String getTransformationsImage() {
        return transformationsImage;
    }

    public String getUnReadNotifications() {
        return unReadNotifications;
    }

    public String getWaterConsumedToday() {
        return waterConsumedToday;
    }

    public String getWeightDeviation() {
        return weightDeviation;
    }

    public List<CourseList> getWorkshop() {
        return workshop;
    }

    /**
     * CampaignPoint and CampaignRank are strings, so sorting or comparing them numerically needs
     * parsing first, since text order would put "10" before "9".
     */
    public static class Campaign {
        @SerializedName("ButtonText")
        private String buttonText;
        @SerializedName("CampaignId")
        private String campaignId;
        @SerializedName("CampaignName")
        private String campaignName;
        @SerializedName("CampaignPoint")
        private String campaignPoint;
        @SerializedName("CampaignRank")
        private String campaignRank;
        @SerializedName("Image")
        private String image;

        public String getButtonText() {
            return buttonText;
        }

        public String getCampaignId() {
            return campaignId;
        }

        public String getCampaignName() {
            return campaignName;
        }

        public String getCampaignPoint() {
            return campaignPoint;
        }

        public String getCampaignRank() {
            return campaignRank;
        }

        public String getImage() {
            return image;
        }
    }

    /**
     * Community groups a background image, a link and a member list under one JSON object.
     */
    public static class Community {
        @SerializedName("BgImg")
        private String bgImg;
        @SerializedName("Link")
        private String link;
        @SerializedName("Members")
        private List<CommunityClientListDO.AllClient> members;

        public String getBgImg() {
            return bgImg;
        }

        public String getLink() {
            return link;
        }

        public List<CommunityClientListDO.AllClient> getMembers() {
            return members;
        }
    }

    /**
     * Bodypart, Date and Session describe the member's previous session as free text; Date is not
     * parsed here.
     */
    public static class LastSessionDetailsObject {
        @SerializedName("Bodypart")
        private String bodypart;
        @SerializedName("Date")
        private String date;
        @SerializedName("Session")
        private String session;

        public String getBodypart() {
            return bodypart;
        }

        public String getDate() {
            return date;
        }

        public String getSession() {
            return session;
        }
    }

    /**
     * Each entry carries the same routing fields as Notifications (Link, LinkId, LinkSubId,
     * CustomerUserType) along with its title, subtitle and image.
     */
    public static class DailyCheckList {
        @SerializedName("Title")
        private String title;
        @SerializedName("SubTitle")
        private String subTitle;
        @SerializedName("Image")
        private String image;
        /**
         * IsLogged is a text flag; a JSON boolean would arrive here as "true" or "false".
         */
        @SerializedName("IsLogged")
        private String isLogged;
        @SerializedName("Link")
        private String link;
        @SerializedName("LinkId")
        private String linkId;
        @SerializedName("LinkSubId")
        private String linkSubId;
        @SerializedName("CustomerUserType")
        private String customerUserType;
        /**
         * TargetValue is a number held as text and needs parsing before any comparison.
         */
        @SerializedName("TargetValue")
        private String targetValue;

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getImage() {
            return image;
        }

        public String getIsLogged() {
            return isLogged;
        }

        public String getLink() {
            return link;
        }

        public String getLinkId() {
            return linkId;
        }

        public String getLinkSubId() {
            return linkSubId;
        }

        public String getCustomerUserType() {
            return customerUserType;
        }

        public String getTargetValue() {
            return targetValue;
        }
    }
}
