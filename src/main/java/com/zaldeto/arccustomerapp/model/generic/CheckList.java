/*
 * Maps the checklist JSON onto 109 private String fields, each bound to its key by @SerializedName
 * and read back by exactly one getter that returns the field as is. There are no setters,
 * defaults, parsing or validation. Because the annotation, not the Java name, fixes each key, a
 * field can be renamed without changing what Gson reads. If Gson writes the object back out, it
 * uses the same annotated names, so a round trip keeps every key. A field whose key is missing
 * stays null.
 */
package com.zaldeto.arccustomerapp.model.generic;

import com.google.gson.annotations.SerializedName;

/**
 * The member's feature checklist that comes with sign-in (AuthenticationDO.Checklist). It is stored
 * as JSON under the CHECKLIST preference and AppApplication reads it into its feature flags; each value
 * is the server's "1"/"0" text (a few are texts or ids).
 */
public class CheckList {

    /**
     * The Allow and Can switches are strings, so a test written as "1".equals(getCanChat()) yields
     * false for a missing key and turns the feature off. Written the other way round,
     * getCanChat().equals("1") throws NullPointerException whenever the key is absent.
     */
    @SerializedName("AllowCourses")
    private String allowCourses;

    @SerializedName("AllowOffers")
    private String allowOffers;

    @SerializedName("AllowRecipes")
    private String allowRecipes;

    @SerializedName("AllowTraffic")
    private String allowTraffic;

    @SerializedName("CanAddFood")
    private String canAddFood;

    @SerializedName("CanBookAppointment")
    private String canBookAppointment;

    /**
     * The key "CanCReateWoPlan" must stay spelled exactly as it is, capital R included, because
     * Gson compares names case-sensitively. The getter mirrors the field name.
     */
    @SerializedName("CanCReateWoPlan")
    private String canCReateWoPlan;

    @SerializedName("CanCallTrainer")
    private String canCallTrainer;

    @SerializedName("CanChat")
    private String canChat;

    @SerializedName("CanChatTrainer")
    private String canChatTrainer;

    @SerializedName("CanEditMeal")
    private String canEditMeal;

    @SerializedName("CanFreezeSubscription")
    private String canFreezeSubscription;

    @SerializedName("CanReferFriend")
    private String canReferFriend;

    @SerializedName("CanRenewSubscription")
    private String canRenewSubscription;

    @SerializedName("CanTrackDirectly")
    private String canTrackDirectly;

    @SerializedName("CanUploadVideo")
    private String canUploadVideo;

    @SerializedName("CanViewPhysioForm")
    private String canViewPhysioForm;

    @SerializedName("CanWhatsAppTrainer")
    private String canWhatsAppTrainer;

    /**
     * This key is matched whole; a change in its wording on either side leaves the field null, and
     * nothing here signals an error.
     */
    @SerializedName("CartNoteAndAddressSupportToBuySubscription")
    private String cartNoteAndAddressSupportToBuySubscription;

    /**
     * ChatId is an identifier rather than a switch, held as opaque text; comparing it with "1" or
     * "0" has no meaning.
     */
    @SerializedName("ChatId")
    private String chatId;

    /**
     * CourseHomePage, DisableMeasurementEdit and DisplayDate are copied through without
     * interpretation, like every other value in this class.
     */
    @SerializedName("CourseHomePage")
    private String courseHomePage;

    @SerializedName("DisableMeasurementEdit")
    private String disableMeasurementEdit;

    @SerializedName("DisplayDate")
    private String displayDate;

    /**
     * This value is held as a plain string like the switches, and anything that serializes this
     * object writes it out together with the rest.
     */
    @SerializedName("DropBoxAccessToken")
    private String dropBoxAccessToken;

    @SerializedName("EcommerceProductListType")
    private String ecommerceProductListType;

    @SerializedName("EditAppointmentAnyTime")
    private String editAppointmentAnyTime;

    /**
     * The URL fields are plain strings; nothing here checks or parses them into a URI, so a caller
     * that opens one must handle null or malformed text.
     */
    @SerializedName("FitnessCenterPrivacyTermsURL")
    private String fitnessCenterPrivacyTermsURL;

    @SerializedName("FitnessCenterTermsUserURL")
    private String fitnessCenterTermsUserURL;

    @SerializedName("HidePincode")
    private String hidePincode;

    @SerializedName("HomeFloatBtnWhatsAppNoIntentUrl")
    private String homeFloatBtnWhatsAppNoIntentUrl;

    /**
     * The Is switches follow the same string convention as the Allow and Can ones, and each one is
     * read on its own; no field here depends on another.
     */
    @SerializedName("IsAllowedEcommerce")
    private String isAllowedEcommerce;

    @SerializedName("IsAllowedEcommerceCashPayment")
    private String isAllowedEcommerceCashPayment;

    @SerializedName("IsAutoCheckInAllowed")
    private String isAutoCheckInAllowed;

    @SerializedName("IsCardioAllowed")
    private String isCardioAllowed;

    @SerializedName("IsCommunityAllowed")
    private String isCommunityAllowed;

    @SerializedName("IsCustomFormAvailable")
    private String isCustomFormAvailable;

    @SerializedName("IsCustomScreenTabAllow")
    private String isCustomScreenTabAllow;

    @SerializedName("IsDietPlanAllowed")
    private String isDietPlanAllowed;

    /**
     * IsExpired, IsOnlineSubscribed and IsSubscribed sit beside the feature switches. They are the
     * values at the moment this object was parsed, and nothing in this class refreshes them.
     */
    @SerializedName("IsExpired")
    private String isExpired;

    @SerializedName("IsFlutterChatFeature")
    private String isFlutterChatFeature;

    @SerializedName("IsLimitedClassBooking")
    private String isLimitedClassBooking;

    @SerializedName("IsOnlineSubscribed")
    private String isOnlineSubscribed;

    @SerializedName("IsOnlineTrainingApp")
    private String isOnlineTrainingApp;

    /**
     * Keys with upper-case runs such as "IsPRAllowed", "IsPTTabAllowed", "IsQRTabAllowed" and
     * "IsWOPlanAllowed" must match letter for letter; the getters keep the same casing in their
     * names.
     */
    @SerializedName("IsPRAllowed")
    private String isPRAllowed;

    @SerializedName("IsPTTabAllowed")
    private String isPTTabAllowed;

    @SerializedName("IsPaymentEnabled")
    private String isPaymentEnabled;

    @SerializedName("IsPersonalized")
    private String isPersonalized;

    @SerializedName("IsPlansAvailable")
    private String isPlansAvailable;

    @SerializedName("IsQRTabAllowed")
    private String isQRTabAllowed;

    @SerializedName("IsSubscribed")
    private String isSubscribed;

    @SerializedName("IsWOPlanAllowed")
    private String isWOPlanAllowed;

    @SerializedName("IsWeightTrainingAllowed")
    private String isWeightTrainingAllowed;

    @SerializedName("IsYoga")
    private String isYoga;

    @SerializedName("MakeSecondaryBannersHorizontal")
    private String makeSecondaryBannersHorizontal;

    /**
     * MeasurementUrl, MultiGym and OtTrainerId mix a link, a switch and an id under one type. Only
     * the getter name tells them apart, so check which kind a value is before comparing it.
     */
    @SerializedName("MeasurementUrl")
    private String measurementUrl;

    @SerializedName("MultiGym")
    private String multiGym;

    @SerializedName("OtTrainerId")
    private String otTrainerId;

    @SerializedName("PaidClientCanJoinLiveSession")
    private String paidClientCanJoinLiveSession;

    /**
     * The Restrict switches are read the same way as the others; a null value is no different from
     * any other value that is not "1".
     */
    @SerializedName("RestrictQRScannerOnExpiry")
    private String restrictQRScannerOnExpiry;

    @SerializedName("RestrictScreenshot")
    private String restrictScreenshot;

    @SerializedName("RestrictTaskWithTime")
    private String restrictTaskWithTime;

    /**
     * The Show group starts here and runs to ShowWorkshop. Each one is an independent string flag,
     * and none of them is derived from another field.
     */
    @SerializedName("ShowAboutUs")
    private String showAboutUs;

    @SerializedName("ShowAddBodyTemperatureBottomSheet")
    private String showAddBodyTemperatureBottomSheet;

    @SerializedName("ShowAddRecipe")
    private String showAddRecipe;

    @SerializedName("ShowAppointment")
    private String showAppointment;

    @SerializedName("ShowAssessment")
    private String showAssessment;

    @SerializedName("ShowBatchInfo")
    private String showBatchInfo;

    @SerializedName("ShowBatchesForCheckIn")
    private String showBatchesForCheckIn;

    @SerializedName("ShowBrowsePlanOption")
    private String showBrowsePlanOption;

    @SerializedName("ShowCaloriesBreakdown")
    private String showCaloriesBreakdown;

    @SerializedName("ShowChallengePlayerOfTheDay")
    private String showChallengePlayerOfTheDay;

    @SerializedName("ShowClapsRankInChallenges")
    private String showClapsRankInChallenges;

    @SerializedName("ShowClasses")
    private String showClasses;

    @SerializedName("ShowCommentsInCommunity")
    private String showCommentsInCommunity;

    @SerializedName("ShowCustomClientForm")
    private String showCustomClientForm;

    @SerializedName("ShowDietPlanPdfScreen")
    private String showDietPlanPdfScreen;

    @SerializedName("ShowEcommerceHomePage")
    private String showEcommerceHomePage;

    @SerializedName("ShowEcommerceSubscribe")
    private String showEcommerceSubscribe;

    @SerializedName("ShowExerciseVolumeGraph")
    private String showExerciseVolumeGraph;

    @SerializedName("ShowFindNewFriendsOption")
    private String showFindNewFriendsOption;

    @SerializedName("ShowFutureAndHistoryDiets")
    private String showFutureAndHistoryDiets;

    @SerializedName("ShowHerbalifeQI")
    private String showHerbalifeQI;

    @SerializedName("ShowHomeNotification")
    private String showHomeNotification;

    /**
     * "ShowMyActivitesInTop" is spelled this way in both the key and the getter. Changing only the
     * annotation would leave the field empty, while renaming only the field is harmless.
     */
    @SerializedName("ShowMyActivitesInTop")
    private String showMyActivitesInTop;

    @SerializedName("ShowMyActivities")
    private String showMyActivities;

    @SerializedName("ShowQuickAction")
    private String showQuickAction;

    @SerializedName("ShowServiceBanners")
    private String showServiceBanners;

    @SerializedName("ShowServiceImageOnTop")
    private String showServiceImageOnTop;

    @SerializedName("ShowSleepTracker")
    private String showSleepTracker;

    @SerializedName("ShowSlotDateWiseOrderHistory")
    private String showSlotDateWiseOrderHistory;

    /**
     * ShowSubscriptionBuyPrice, ShowSubscriptionStartDate and ShowSubscriptionTotalPrice are
     * separate keys, so each can be set without the others.
     */
    @SerializedName("ShowSubscriptionBuyPrice")
    private String showSubscriptionBuyPrice;

    @SerializedName("ShowSubscriptionStartDate")
    private String showSubscriptionStartDate;

    @SerializedName("ShowSubscriptionTotalPrice")
    private String showSubscriptionTotalPrice;

    @SerializedName("ShowTrackActivity")
    private String showTrackActivity;

    @SerializedName("ShowTrainerAddress")
    private String showTrainerAddress;

    @SerializedName("ShowTrainerNameInHomePage")
    private String showTrainerNameInHomePage;

    @SerializedName("ShowTransformationBeforeTrackActivity")
    private String showTransformationBeforeTrackActivity;

    @SerializedName("ShowWaterIntake")
    private String showWaterIntake;

    @SerializedName("ShowWorkoutPlanPdfScreen")
    private String showWorkoutPlanPdfScreen;

    @SerializedName("ShowWorkshop")
    private String showWorkshop;

    /**
     * TermsMessage and VideoServerUrl are text for display or lookup, not switches, and are passed
     * through unchanged.
     */
    @SerializedName("TermsMessage")
    private String termsMessage;

    @SerializedName("VideoServerUrl")
    private String videoServerUrl;

    @SerializedName("ViewParqForm")
    private String viewParqForm;

    /**
     * WillSubscriptionExpire is one more independent string; this class sets no rule between it
     * and IsExpired.
     */
    @SerializedName("WillSubscriptionExpire")
    private String willSubscriptionExpire;

    /**
     * The key begins with a lower-case "y", and so does the field. The getter getyDLTermsURL
     * follows the field name, so a rename that changes the first letter's case would also change
     * the getter a caller uses.
     */
    @SerializedName("yDLTermsURL")
    private String yDLTermsURL;

    /**
     * BlockedMsg is display text, while IsCenterActive, IsCustomerBlocked and IsYDmembership are
     * string switches. They are the last four keys and follow the same null-when-absent rule.
     */
    @SerializedName("BlockedMsg")
    private String blockedMsg;

    @SerializedName("IsCenterActive")
    private String isCenterActive;

    @SerializedName("IsCustomerBlocked")
    private String isCustomerBlocked;

    @SerializedName("IsYDmembership")
    private String isYDmembership;

    /**
     * Each getter returns the stored reference with no conversion or fallback, so a key that was
     * absent reads back as null.
     */
    public String getAllowCourses() {
        return allowCourses;
    }

    public String getAllowOffers() {
        return allowOffers;
    }

    public String getAllowRecipes() {
        return allowRecipes;
    }

    public String getAllowTraffic() {
        return allowTraffic;
    }

    public String getCanAddFood() {
        return canAddFood;
    }

    public String getCanBookAppointment() {
        return canBookAppointment;
    }

    public String getCanCReateWoPlan() {
        return canCReateWoPlan;
    }

    public String getCanCallTrainer() {
        return canCallTrainer;
    }

    public String getCanChat() {
        return canChat;
    }

    public String getCanChatTrainer() {
        return canChatTrainer;
    }

    public String getCanEditMeal() {
        return canEditMeal;
    }

    public String getCanFreezeSubscription() {
        return canFreezeSubscription;
    }

    public String getCanReferFriend() {
        return canReferFriend;
    }

    public String getCanRenewSubscription() {
        return canRenewSubscription;
    }

    public String getCanTrackDirectly() {
        return canTrackDirectly;
    }

    public String getCanUploadVideo() {
        return canUploadVideo;
    }

    public String getCanViewPhysioForm() {
        return canViewPhysioForm;
    }

    public String getCanWhatsAppTrainer() {
        return canWhatsAppTrainer;
    }

    public String getCartNoteAndAddressSupportToBuySubscription() {
        return cartNoteAndAddressSupportToBuySubscription;
    }

    /**
     * getChatId returns the id text exactly as sent, so a caller that needs a number has to parse
     * it.
     */
    public String getChatId() {
        return chatId;
    }

    public String getCourseHomePage() {
        return courseHomePage;
    }

    public String getDisableMeasurementEdit() {
        return disableMeasurementEdit;
    }

    public String getDisplayDate() {
        return displayDate;
    }

    /**
     * Returns the raw stored string; this class neither hides nor alters it.
     */
    public String getDropBoxAccessToken() {
        return dropBoxAccessToken;
    }

    public String getEcommerceProductListType() {
        return ecommerceProductListType;
    }

    public String getEditAppointmentAnyTime() {
        return editAppointmentAnyTime;
    }

    /**
     * These URL getters may return null or an empty string, and the caller decides what to do with
     * either.
     */
    public String getFitnessCenterPrivacyTermsURL() {
        return fitnessCenterPrivacyTermsURL;
    }

    public String getFitnessCenterTermsUserURL() {
        return fitnessCenterTermsUserURL;
    }

    public String getHidePincode() {
        return hidePincode;
    }

    public String getHomeFloatBtnWhatsAppNoIntentUrl() {
        return homeFloatBtnWhatsAppNoIntentUrl;
    }

    public String getIsAllowedEcommerce() {
        return isAllowedEcommerce;
    }

    public String getIsAllowedEcommerceCashPayment() {
        return isAllowedEcommerceCashPayment;
    }

    public String getIsAutoCheckInAllowed() {
        return isAutoCheckInAllowed;
    }

    public String getIsCardioAllowed() {
        return isCardioAllowed;
    }

    public String getIsCommunityAllowed() {
        return isCommunityAllowed;
    }

    public String getIsCustomFormAvailable() {
        return isCustomFormAvailable;
    }

    public String getIsCustomScreenTabAllow() {
        return isCustomScreenTabAllow;
    }

    public String getIsDietPlanAllowed() {
        return isDietPlanAllowed;
    }

    /**
     * getIsExpired and the other state getters report the parsed value, not a computed one; no
     * date is checked here.
     */
    public String getIsExpired() {
        return isExpired;
    }

    public String getIsFlutterChatFeature() {
        return isFlutterChatFeature;
    }

    public String getIsLimitedClassBooking() {
        return isLimitedClassBooking;
    }

    public String getIsOnlineSubscribed() {
        return isOnlineSubscribed;
    }

    public String getIsOnlineTrainingApp() {
        return isOnlineTrainingApp;
    }

    public String getIsPRAllowed() {
        return isPRAllowed;
    }

    public String getIsPTTabAllowed() {
        return isPTTabAllowed;
    }

    public String getIsPaymentEnabled() {
        return isPaymentEnabled;
    }

    public String getIsPersonalized() {
        return isPersonalized;
    }

    public String getIsPlansAvailable() {
        return isPlansAvailable;
    }

    public String getIsQRTabAllowed() {
        return isQRTabAllowed;
    }

    public String getIsSubscribed() {
        return isSubscribed;
    }

    public String getIsWOPlanAllowed() {
        return isWOPlanAllowed;
    }

    public String getIsWeightTrainingAllowed() {
        return isWeightTrainingAllowed;
    }

    public String getIsYoga() {
        return isYoga;
    }

    public String getMakeSecondaryBannersHorizontal() {
        return makeSecondaryBannersHorizontal;
    }

    public String getMeasurementUrl() {
        return measurementUrl;
    }

    public String getMultiGym() {
        return multiGym;
    }

    /**
     * getOtTrainerId returns id text, and a caller comparing ids must do so as strings or parse
     * them first.
     */
    public String getOtTrainerId() {
        return otTrainerId;
    }

    public String getPaidClientCanJoinLiveSession() {
        return paidClientCanJoinLiveSession;
    }

    public String getRestrictQRScannerOnExpiry() {
        return restrictQRScannerOnExpiry;
    }

    public String getRestrictScreenshot() {
        return restrictScreenshot;
    }

    public String getRestrictTaskWithTime() {
        return restrictTaskWithTime;
    }

    public String getShowAboutUs() {
        return showAboutUs;
    }

    public String getShowAddBodyTemperatureBottomSheet() {
        return showAddBodyTemperatureBottomSheet;
    }

    public String getShowAddRecipe() {
        return showAddRecipe;
    }

    public String getShowAppointment() {
        return showAppointment;
    }

    public String getShowAssessment() {
        return showAssessment;
    }

    public String getShowBatchInfo() {
        return showBatchInfo;
    }

    public String getShowBatchesForCheckIn() {
        return showBatchesForCheckIn;
    }

    public String getShowBrowsePlanOption() {
        return showBrowsePlanOption;
    }

    public String getShowCaloriesBreakdown() {
        return showCaloriesBreakdown;
    }

    public String getShowChallengePlayerOfTheDay() {
        return showChallengePlayerOfTheDay;
    }

    public String getShowClapsRankInChallenges() {
        return showClapsRankInChallenges;
    }

    public String getShowClasses() {
        return showClasses;
    }

    public String getShowCommentsInCommunity() {
        return showCommentsInCommunity;
    }

    public String getShowCustomClientForm() {
        return showCustomClientForm;
    }

    public String getShowDietPlanPdfScreen() {
        return showDietPlanPdfScreen;
    }

    public String getShowEcommerceHomePage() {
        return showEcommerceHomePage;
    }

    public String getShowEcommerceSubscribe() {
        return showEcommerceSubscribe;
    }

    public String getShowExerciseVolumeGraph() {
        return showExerciseVolumeGraph;
    }

    public String getShowFindNewFriendsOption() {
        return showFindNewFriendsOption;
    }

    public String getShowFutureAndHistoryDiets() {
        return showFutureAndHistoryDiets;
    }

    public String getShowHerbalifeQI() {
        return showHerbalifeQI;
    }

    public String getShowHomeNotification() {
        return showHomeNotification;
    }

    public String getShowMyActivitesInTop() {
        return showMyActivitesInTop;
    }

    public String getShowMyActivities() {
        return showMyActivities;
    }

    public String getShowQuickAction() {
        return showQuickAction;
    }

    public String getShowServiceBanners() {
        return showServiceBanners;
    }

    public String getShowServiceImageOnTop() {
        return showServiceImageOnTop;
    }

    public String getShowSleepTracker() {
        return showSleepTracker;
    }

    public String getShowSlotDateWiseOrderHistory() {
        return showSlotDateWiseOrderHistory;
    }

    public String getShowSubscriptionBuyPrice() {
        return showSubscriptionBuyPrice;
    }

    public String getShowSubscriptionStartDate() {
        return showSubscriptionStartDate;
    }

    public String getShowSubscriptionTotalPrice() {
        return showSubscriptionTotalPrice;
    }

    public String getShowTrackActivity() {
        return showTrackActivity;
    }

    public String getShowTrainerAddress() {
        return showTrainerAddress;
    }

    public String getShowTrainerNameInHomePage() {
        return showTrainerNameInHomePage;
    }

    public String getShowTransformationBeforeTrackActivity() {
        return showTransformationBeforeTrackActivity;
    }

    public String getShowWaterIntake() {
        return showWaterIntake;
    }

    public String getShowWorkoutPlanPdfScreen() {
        return showWorkoutPlanPdfScreen;
    }

    public String getShowWorkshop() {
        return showWorkshop;
    }

    public String getTermsMessage() {
        return termsMessage;
    }

    public String getVideoServerUrl() {
        return videoServerUrl;
    }

    public String getViewParqForm() {
        return viewParqForm;
    }

    public String getWillSubscriptionExpire() {
        return willSubscriptionExpire;
    }

    /**
     * The getter name keeps the field's lower-case "y" after "get", because it mirrors the field
     * and not the JSON key.
     */
    public String getyDLTermsURL() {
        return yDLTermsURL;
    }

    public String getBlockedMsg() {
        return blockedMsg;
    }

    public String getIsCenterActive() {
        return isCenterActive;
    }

    public String getIsCustomerBlocked() {
        return isCustomerBlocked;
    }

    /**
     * This is the final getter. Like the other 108, it returns its field unchanged and may return
     * null.
     */
    public String getIsYDmembership() {
        return isYDmembership;
    }
}
