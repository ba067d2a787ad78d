/*
 * Sets up process-wide state when the app starts. onCreate picks the API base address and brand
 * flags from the package name. It then reads a checklist saved in preferences into dozens of
 * public static feature flags, some of which fall back to string resources. Finally it starts the
 * chat SDK and registers activity lifecycle callbacks that track whether the app is in the
 * foreground. Screens elsewhere read these static fields directly, so the values depend on
 * onCreate having run first. The class also acts as the diary and challenge callback, closing the
 * progress indicator and showing a toast through the stored application context.
 */
package com.zaldeto.arccustomerapp.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.authentication.IntroSlidersDO;
import com.zaldeto.arccustomerapp.model.fitnesscenter.FCInfoDO;
import com.zaldeto.arccustomerapp.model.fitnesscenter.OfferDO;
import com.zaldeto.arccustomerapp.model.generic.CheckList;
import com.zaldeto.arccustomerapp.network.response.BaseResponseDO;
import com.zaldeto.arccustomerapp.utils.AppConfig;
import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.utils.QuickMenuHelper;
import com.zaldeto.arccustomerapp.view.dashboard.chat.YDLChatActivity;
import com.zaldeto.arccustomerapp.view.dashboard.chat.YDLChatListActivity;
import com.zaldeto.arccustomerapp.viewModel.challenges.callbacks.ChallengeBO;
import com.zaldeto.arccustomerapp.viewModel.diary.bo.DiaryManager;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import sdk.chat.core.session.ChatSDK;
import sdk.chat.firebase.adapter.module.FirebaseModule;
import sdk.chat.firebase.push.FirebasePushModule;
import sdk.chat.firebase.ui.FirebaseUIModule;
import sdk.chat.firebase.upload.FirebaseUploadModule;
import sdk.chat.ui.module.UIModule;

public class AppApplication extends Application implements DiaryManager.DiaryNoteListener, ChallengeBO.ChallengeResponseCallback {
    /**
     * Empty until onCreate copies a non-null trainer id from the checklist. An empty string from
     * the checklist is copied as it is.
     */
    public static String otTrainerId = "";
    public static boolean restrictQRScannerOnExpiry;
    public static boolean isAllowedEcommerce;
    public static boolean isDiaryUpdated;
    /**
     * Starts true, but onCreate reassigns it whenever a checklist is stored. The checklist value
     * decides when it is present; otherwise the SHOW_ABOUT_US resource decides.
     */
    public static boolean showAboutUs = true;
    public static boolean showServiceImageOnTop;
    public static boolean showExerciseVolumeGraph;
    public static boolean isYogaBrandApp;
    public static boolean isPhysioBrandApp;
    public static boolean isGymBrandApp;
    /**
     * Set from the application context in onCreate and null before that. It is compared against
     * fixed package names to choose the base address, the brand flags and the tab overrides
     * applied after the checklist.
     */
    public static String packageName;
    /**
     * Empty until onCreate. One development package gets a separate host, and every other package
     * gets the production address ending in the same API path.
     */
    public static String baseUrl = "";
    public static boolean isUniversalApp;
    /**
     * The true initializer only holds when no checklist is stored. Otherwise onCreate sets it true
     * only for a checklist value of "1", and this app's own package then forces it false.
     */
    public static boolean isOnlineTrainingApp = true;
    public static boolean canTrackDirectly;
    public static boolean isMultiGym;
    public static boolean canViewPhysioForm;
    public static boolean viewParqForm;
    public static boolean allowRecipes;
    public static boolean allowCourses;
    /**
     * Like the other flags initialized to true, only an explicit "0" in the checklist turns this
     * off. Null, "1" or any other value leaves it true.
     */
    public static boolean isDietPlanAllowed = true;
    public static boolean isPlansAvailable;
    public static boolean showBatchInfo;


    public static boolean isOnlineSubscribed;
    public static boolean isSubscribed;
    /**
     * True only when the checklist's expiry value is exactly "0". A null value leaves it false,
     * the same as an expired subscription.
     */
    public static boolean isNotExpired;
    public static boolean restrictScreenshot;
    public static boolean makeSecondaryBannersHorizontal;
    public static boolean displayDate;
    public static String deviceToken = "";

    /**
     * These tab and feature switches start true. The checklist can turn them off, and the
     * package-specific overrides that run after the checklist can turn some of them back on.
     */
    public static boolean isPTTabAllowed = true;
    public static boolean isCommunityAllowed;
    public static boolean allowOffersFlag;
    public static boolean isQRTabAllowed = true;
    public static boolean isCardioAllowed = true;
    public static boolean isWeightTrainingAllowed = true;
    public static boolean isPaymentEnabled;
    public static boolean canCreateWoPlan;
    public static boolean allowTraffic = true;
    public static boolean isWOPlanAllowed = true;
    public static boolean isProfileUpdated;
    public static boolean isCustomFormAvailable;
    public static boolean canChat;
    /**
     * Starts empty and stays non-null in onCreate, which substitutes "" when the checklist's chat
     * id is null.
     */
    public static String chatId = "";

    public static boolean showAppointment;
    public static boolean showWaterIntake;
    public static boolean showMyActivities;
    public static boolean canUploadVideo;
    public static boolean showClasses;
    public static boolean isAppLaunched;
    public static boolean showWorkshop;
    public static boolean canCallTrainer;
    public static boolean canWhatsAppTrainer;
    public static boolean canChatTrainer;
    /**
     * Taken from the checklist when non-empty, otherwise from the ECOMMERCE_PRODUCT_LIST_TYPE
     * resource. It stays empty only if no checklist is stored.
     */
    public static String ecommerceProductListType = "";
    public static boolean isAllowedEcommerceCashPayment;
    public static boolean showEcommerceSubscribe;
    public static boolean showDietPlanPdfScreen;
    public static boolean showWorkoutPlanPdfScreen;
    public static boolean showCourseHomePage;
    public static String notificationId;
    public static boolean showAssessment;
    public static boolean showServiceBanners;
    /**
     * Only overwritten by a non-empty checklist value. An empty or null value keeps the starting
     * "".
     */
    public static String dropBoxAccessToken = "";
    /**
     * Taken from the checklist when non-empty, otherwise from the measurement_url resource. It
     * stays empty when no checklist is stored.
     */
    public static String measurementUrl = "";
    /**
     * Follows the same rule as measurementUrl: the checklist value if non-empty, else the
     * home_float_btn_whatsapp_no_intent_url resource.
     */
    public static String homeFloatBtnWhatsAppNoIntentUrl = "";
    public static boolean restrictTaskWithTime;
    public static boolean showSleepTracker;
    public static boolean showAddRecipe;
    public static boolean showBatchesForCheckIn;
    public static boolean disableMeasurementEdit;
    public static boolean showFutureAndHistoryDiets;
    public static boolean showCustomClientForm;
    public static boolean showFindNewFriendsOption;
    public static boolean showCustomScreenTab;

    public static boolean isDashboardRefreshNeeded;
    public static boolean canFreezeSubscription;
    public static boolean isFromNotification;
    public static boolean isCommunityRefreshNeeded;
    public static boolean isChallengeUpdated;
    public static boolean isLimitedClassBooking;
    public static boolean paidClientCanJoinLiveSession;
    public static boolean showTrainerAddress;
    public static String notificationMessage;
    public static String notificationType;
    public static String notificationTitle;
    public static String notificationUrl;
    public static String notificationData;
    public static String referralCode = "";
    public static String selectedBranchId = "0";
    public static Date lastSyncDate;
    /**
     * Created by the no-argument Handler constructor while the Application object is constructed.
     * That happens on the main thread, so posted work runs on the main looper. The lifecycle
     * callbacks use it to delay the background check.
     */
    public Handler handler = new Handler();
    /**
     * The delayed check posted on pause. It is kept so the next resume can remove it from the
     * handler, and it is set back to null once removed.
     */
    public Runnable pendingRunnable;
    /**
     * -1 before any activity has resumed and 1 once one has. onActivityPaused schedules nothing
     * while the value is 0, and onActivityResumed only broadcasts when the value changes to 1.
     */
    public static int appState = -1;
    public static boolean canAddFood = true;
    public static boolean canEditMeal = true;
    public static boolean editAppointmentAnyTime;
    public static boolean showCaloriesBreakdown = true;
    public static boolean canReferFriend;
    public static boolean showBrowsePlanOption = true;
    public static boolean showTrainerNameInHomePage;
    /**
     * Set to the application context in onCreate and returned by getContext. It is null until
     * then, so the toast callbacks below rely on onCreate having run.
     */
    public static Context appContext;
    public static boolean showSlotDateWiseOrderHistory;
    public static boolean showTransformationBeforeTrackActivity;
    public static boolean showQuickAction;
    public static boolean canBookAppointment;
    public static boolean cartNoteAndAddressSupportToBuySubscription;
    public static boolean showSubscriptionTotalPrice = true;
    public static boolean showHomeNotification;
    public static boolean showTrackActivity;
    public static boolean showSubscriptionBuyPrice;
    public static FCInfoDO fcInfo;

    public static OfferDO offer;
    public static boolean isFlutterChatFeature;
    public static boolean showChallengePlayerOfTheDay;
    public static String notificationImageUrl;
    public static boolean showClapsRankInChallenges;
    public static boolean showHerbalifeQI;
    public static boolean showAddBodyTemperatureBottomSheet;

    public static boolean showCommentsInCommunity;
    public static boolean hidePincode;
    public static String selectedCenterId = "0";
    public static boolean isPartnerBrandApp;
    public static List<IntroSlidersDO> introSliders;
    // Flags and shared state read across the screens; the booleans start false and the
    // strings empty unless a screen or the stored checklist sets them.
    public static boolean allowTrafficAnyApp, checkInDone, checkoutInProgress, childFormDone, childFormFilled, contactViaEmail;
    public static boolean dietPdfEnabled, f2, finishMembershipsOnResume, formSubmitted, hasCourseAccess, hideBoughtCourses;
    public static boolean hidePriceDetails, hidePurchaseOptions, hideStartWorkout, hideTrainerLabel, hideWorkoutInfo, isBodyFatAllowed;
    public static boolean isBrandApp, isBrandedApp, isCallEnabled, isCategoryBasedApp, isCheckedIn, isCourseAccessByMembership;
    public static boolean isDirectMembershipApp, isExerciseLogApp, isFitogramAllowed, isGenderStatsHidden, isLegacyApp, isLimitedWorkoutApp;
    public static boolean isMembershipApp, isMembershipUpgradeEnabled, isPromoApp, isRestrictedApp, isServiceModeApp, isSessionActive;
    public static boolean isSubscriptionEnabled, isTrafficHidden, isUploadInProgress, isVideoUploading, isWhatsAppEnabled, isWorkoutDetailsApp;
    public static boolean isWorkoutInProgress, isWorkoutRunning, joinWithoutPurchase, membershipUpdated, qrScanned, refreshOnResume;
    public static boolean refreshWorkouts, requiresCheckIn, sessionOpen, showBodyFatChart, showChallengeActions, showDietHistoryMenu;
    public static boolean showEarnedCalories, showEmailInSignUp, showHerbalifeProducts, showMembershipsForCourses, showPlanSummary, showRatingPrompt;
    public static boolean showWorkoutLog, subscriptionsUpdated, timerActive, uploadingVideo, useAboutUsLabel, useDirectEmailContact;
    public static boolean useLeanMassFormula, useOtMeasurement, usePresetPlan, useShortSettingsMenu, useWorkoutDetailsView;
    public static String appCategoryId = "", appCode = "", appMode = "", appModeCode = "", appType = "";
    public static String brandId = "", categoryId = "", checkInId = "", checkedInId = "", communityAction = "";
    public static String communityCommentId = "", communityCommentsCount = "", communityLikedPost = "", communityLikesCount = "", communityPostId = "";
    public static String currentCheckInId = "", lastAction = "", lastCheckInId = "", lastCheckoutMessage = "";
    public static String lastCommentId = "", lastCommentsCount = "", lastCount = "", lastLiked = "", lastLikesCount = "";
    public static String lastPostId = "", lastPostPosition = "", lastRulesText = "", lastSessionId = "";
    public static String lastSubCommentId = "", memberId = "", ongoingWorkoutIds = "", ongoingWorkoutName = "", pendingAction = "";
    public static String pendingCheckInId = "", pendingCommentId = "", pendingCommentsCount = "", pendingLikedPost = "", pendingLikesCount = "";
    public static String pendingNote = "", pendingPostId = "", presetPlanValue = "", rncAppType = "";
    public static String selectedCategoryId = "", sessionRecorded = "", updatedCommentsCount = "", updatedLikeStatus = "", updatedLikesCount = "";
    public static String updatedPostAction = "", updatedPostId = "", updatedPostPosition = "", userType = "";
    public static Date lastUpdate;
    public static String communityPostPosition, lastPostIndex, pendingPosition;

    public AppApplication() {
    }

    /**
     * Returns the static context stored in onCreate. Any call made before onCreate gets null,
     * because a static reference starts as null.
     */
    public static Context getContext() {
        return appContext;
    }

    /**
     * Challenge success callback. It first closes the progress indicator on the shared application
     * context, then shows a fixed success message from resources. The response argument is never
     * read.
     */
    @Override
    public void onActionSuccess(BaseResponseDO baseResponseDO) {
        AppUtils.dismissProgress(appContext);
        AppUtils.showInfoToast(appContext, getResources().getString(R.string.challenge_added_successfully));
    }

    /**
     * Diary callback with the same steps as onActionSuccess, except that the toast text is the
     * "added to diary" resource string. The response argument is ignored.
     */
    @Override
    public void onNoteSaved(BaseResponseDO baseResponseDO) {
        AppUtils.dismissProgress(appContext);
        AppUtils.showInfoToast(appContext, getResources().getString(R.string.lbl_added_diary));
    }

    /**
     * Shared error path for challenges. The toast text is the response's own message, so a null
     * response would throw a NullPointerException before the toast appears.
     */
    @Override
    public void onActionError(BaseResponseDO baseResponseDO) {
        AppUtils.dismissProgress(appContext);
        AppUtils.showErrorToast(appContext, baseResponseDO.getMessage());
    }

    /**
     * Configures and activates the chat SDK with the Firebase adapter, upload, push and UI
     * modules, then customises its screens. Any exception during configuration or activation is
     * caught and logged, so app start-up goes on without the chat setup instead of crashing.
     */
    public final void initChatSdk() {
        try {
            // The public room lifetime is 24 hours converted to minutes, which is 1440. Inbound
            // push handling and reply-from-notification are off, while client push is on. The
            // Firebase module keeps its data under a fixed root path, and FirebaseUIModule is
            // given the password and phone providers.
            ChatSDK.builder()
                    .setPushNotificationColor(R.color.colorPrimary)
                    .setPushNotificationImageDefaultResourceId(R.mipmap.ic_launcher)
                    .setLogoDrawableResourceID(R.mipmap.ic_launcher)
                    .setPublicChatRoomLifetimeMinutes(TimeUnit.HOURS.toMinutes(24))
                    .setReplyFromNotificationEnabled(false)
                    .setPushNotificationColor(R.color.colorPrimary)
                    .setInboundPushHandlingEnabled(false)
                    .setClientPushEnabled(true)
                    .setPushNotificationImageDefaultResourceId(R.mipmap.ic_launcher)
                    .build()
                    .addModule(FirebaseModule.builder()
                            .setFirebaseRootPath("ydl_com")
                            .build())
                    .addModule(UIModule.builder()
                            .setTheme(R.style.CustomChatSDKTheme)
                            .setPublicRoomCreationEnabled(false)
                            .setPublicRoomsEnabled(false)
                            .setSaveImagesToDirectoryEnabled(true)
                            .setAllowBackPressFromMainActivity(true)
                            .setShowAvatarInChatView(false)
                            .setImageCroppingEnabled(false)
                            .setAllowBackPressFromMainActivity(true)
                            .setMessageForwardingEnabled(false)
                            .build())
                    .addModule(FirebaseUploadModule.shared())
                    .addModule(FirebasePushModule.shared())
                    .addModule(FirebaseUIModule.builder().setProviders("password", "phone").build())
                    .build()
                    .activate(this, "chat-user@mail.example");
            // These UI changes run only after activate has returned without throwing. A failure
            // here is caught and logged by this inner handler alone, and the activation already
            // done is kept.
            try {
                ChatSDK.ui().removeTab(1);
                ChatSDK.ui().removeTab(2);
                // Replaces the SDK's default main and chat screens with the app's own activity
                // classes, so the SDK opens those classes for the chat list and single chats.
                ChatSDK.ui().setMainActivity(YDLChatListActivity.class);
                ChatSDK.ui().setChatActivity(YDLChatActivity.class);
                UIModule.config().setAllowBackPressFromMainActivity(true);
            } catch (Exception e) {
                AppLog.logError(e.getLocalizedMessage());
            }
        } catch (Exception e) {
            AppLog.logError("Chat sdk error : " + e);
        }
    }

    /**
     * Runs once per process, before any activity is created. The order matters. The package name
     * and context are stored before anything reads them, and the API key and base address are set
     * before the checklist is parsed. Package overrides come after parsing so they win over server
     * values. The chat SDK and lifecycle callbacks are set up last.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        // Forces night mode off only when the DISABLE_DARK_MODE resource reads "1", ignoring case.
        // Any exception is logged, and start-up continues with the default night mode setting.
        try {
            if (getApplicationContext().getResources().getString(R.string.DISABLE_DARK_MODE)
                    .equalsIgnoreCase("1")) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            }
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
        // Turns on debug output in AppLog for the rest of the process, including the log line
        // written after chat setup.
        AppLog.debugEnabled = true;
        // The default FirebaseApp is initialised before FirebaseMessaging.getInstance(), which
        // depends on it. Every install then subscribes to the same shared topic.
        FirebaseApp.initializeApp(this);
        FirebaseMessaging.getInstance().subscribeToTopic("general");
        packageName = getApplicationContext().getPackageName();
        // Stored here because getContext and the toast callbacks read this static field, not the
        // instance's own context.
        AppApplication.appContext = getApplicationContext();
        if (packageName.equals("com.yourdeadlift.devapp")) {
            baseUrl = "https://dev.service-host.example/" + "/api/v1/";
        } else if (packageName.equals("com.ydl.dietnfit")) {
            baseUrl = "https://www.service-host.example/api/v1/";
        } else {
            baseUrl = "https://www.service-host.example/api/v1/";
        }
        // Starts from the key in resources. The condition below may clear it for users who are
        // already logged in.
        AppConstants.apiKey = getString(R.string.YDL_API_KEY);
        AppConstants.privacyPolicy = getString(R.string.PrivacyPolicy);
        // Each brand flag is true only when the package name matches exactly, and false for every
        // other package.
        isGymBrandApp = packageName.equals("com.yourdeadlift.bleedfit");
        isPhysioBrandApp = packageName.equals("com.ydl.physiotrendz");
        packageName.equals("com.ydl.haachikofitness");
        isYogaBrandApp = packageName.equals("com.example.yogastudio");
        packageName.equals("com.example.yogacoach");
        packageName.equals("com.ydl.kalariyogi");
        packageName.equals("com.tsf.thestayfitness");
        isPartnerBrandApp = packageName.equals("com.ydl.rnc");
        // A universal build is marked by the IS_UNIVERSAL_APP resource reading "1", ignoring case.
        isUniversalApp = getApplicationContext().getResources().getString(R.string.IS_UNIVERSAL_APP)
                .equalsIgnoreCase("1");
        // apiKey is cleared to empty only when a user id and an app API key are both stored and
        // the build is universal, is this app's own package, or has a second resource flag set to
        // "1". For example, with no stored user id the first test is already true, the empty
        // branch runs, and the resource key is kept.
        if (PrefsManager.getInstance().getString("USER_ID", "").equals("") ||
                PrefsManager.getInstance().getString("APP_API_KEY", "").equals("") ||
                (!isUniversalApp && !packageName.equals("com.zaldeto.arccustomerapp") &&
                        !getApplicationContext().getResources().getString(R.string.IS_HERBALIFE)
                                .equalsIgnoreCase("1"))) {

        } else {
            AppConstants.apiKey = "";
        }
        // The return value of getInstance is ignored. The next line reaches the instance through
        // the static field instead.
        AppConfig.getInstance();
        AppConfig.instance.syncFromPreferences();
        QuickMenuHelper quickMenuHelper;
        // The helper's static instance is read while holding the class lock. It is then used
        // outside the lock to fill the quick menu from the quick_actions_type resource.
        synchronized (QuickMenuHelper.class) {
            quickMenuHelper = QuickMenuHelper.instance;
        }
        quickMenuHelper.populateQuickMenu(getApplicationContext().getResources().getString(R.string.quick_actions_type));
        // Every flag assignment below depends on a saved checklist. When getChecklist returns
        // null, the whole block is skipped and each flag keeps its initializer, so for example
        // isPTTabAllowed stays true and canChat stays false.
        CheckList checkList = PrefsManager.getInstance().getChecklist();
        if (checkList != null) {
            // Strict flags like this one are true only for the exact string "1". Null, "0" or any
            // other value gives false.
            isCommunityAllowed = (checkList.getIsCommunityAllowed() != null && checkList.getIsCommunityAllowed().equals("1"));
            // Opt-out flag: the field starts true, and only the exact value "0" clears it. Null or
            // "1" leaves the PT tab allowed.
            if (checkList.getIsPTTabAllowed() != null && checkList.getIsPTTabAllowed().equals("0")) {
                isPTTabAllowed = false;
            }
            if (checkList.getIsQRTabAllowed() != null && checkList.getIsQRTabAllowed().equals("0")) {
                isQRTabAllowed = false;
            }
            if (checkList.getIsWOPlanAllowed() != null && checkList.getIsWOPlanAllowed().equals("0")) {
                isWOPlanAllowed = false;
            }
            if (checkList.getIsDietPlanAllowed() != null && checkList.getIsDietPlanAllowed().equals("0")) {
                isDietPlanAllowed = false;
            }
            // This flag is only ever set to true here and never back to false. A missing or
            // non-"1" value therefore leaves the initializer's false.
            if (checkList.getAllowOffers() != null && checkList.getAllowOffers().equals("1")) {
                allowOffersFlag = true;
            }
            // Opt-out like the tab flags: traffic stays allowed unless the checklist sends exactly
            // "0".
            if (checkList.getAllowTraffic() != null && checkList.getAllowTraffic().equals("0")) {
                allowTraffic = false;
            }
            if (checkList.getIsAutoCheckInAllowed() != null) {
                checkList.getIsAutoCheckInAllowed().equals("1");
            }
            if (checkList.getIsWeightTrainingAllowed() != null && checkList.getIsWeightTrainingAllowed().equals("0")) {
                isWeightTrainingAllowed = false;
            }
            if (checkList.getIsPRAllowed() != null) {
                checkList.getIsPRAllowed().equals("1");
            }
            if (checkList.getIsCardioAllowed() != null && checkList.getIsCardioAllowed().equals("0")) {
                isCardioAllowed = false;
            }
            // From here on, most plain assignments follow the strict rule: "1" gives true, and
            // null or anything else gives false. These assignments override any earlier value,
            // including the true initializer of isOnlineTrainingApp.
            showExerciseVolumeGraph = (checkList.getShowExerciseVolumeGraph() != null && checkList.getShowExerciseVolumeGraph().equals("1"));
            isPaymentEnabled = (checkList.getIsPaymentEnabled() != null && checkList.getIsPaymentEnabled().equals("1"));
            canCreateWoPlan = (checkList.getCanCReateWoPlan() != null && checkList.getCanCReateWoPlan().equals("1"));
            isNotExpired = (checkList.getIsExpired() != null && checkList.getIsExpired().equals("0"));
            isOnlineTrainingApp = (checkList.getIsOnlineTrainingApp() != null && checkList.getIsOnlineTrainingApp().equals("1"));
            canTrackDirectly = (checkList.getCanTrackDirectly() != null && checkList.getCanTrackDirectly().equals("1"));
            isMultiGym = (checkList.getMultiGym() != null && checkList.getMultiGym().equals("1"));
            canViewPhysioForm = (checkList.getCanViewPhysioForm() != null && checkList.getCanViewPhysioForm().equals("1"));
            viewParqForm = (checkList.getViewParqForm() != null && checkList.getViewParqForm().equals("1"));
            allowRecipes = (checkList.getAllowRecipes() != null && checkList.getAllowRecipes().equals("1"));
            allowCourses = (checkList.getAllowCourses() != null && checkList.getAllowCourses().equals("1"));
            if (checkList.getIsYoga() != null) {
                checkList.getIsYoga().equals("1");
            }
            isOnlineSubscribed = (checkList.getIsOnlineSubscribed() != null && checkList.getIsOnlineSubscribed().equals("1"));
            isSubscribed = (checkList.getIsSubscribed() != null && checkList.getIsSubscribed().equals("1"));
            isPlansAvailable = (checkList.getIsPlansAvailable() != null && checkList.getIsPlansAvailable().equals("1"));
            showBatchInfo = (checkList.getShowBatchInfo() != null && checkList.getShowBatchInfo().equals("1"));
            restrictScreenshot = (checkList.getRestrictScreenshot() != null && checkList.getRestrictScreenshot().equals("1"));
            makeSecondaryBannersHorizontal = (checkList.getMakeSecondaryBannersHorizontal() != null && checkList.getMakeSecondaryBannersHorizontal().equals("1"));
            displayDate = (checkList.getDisplayDate() != null && checkList.getDisplayDate().equals("1"));
            if (checkList.getShowSubscriptionStartDate() != null) {
                checkList.getShowSubscriptionStartDate().equals("1");
            }
            packageName.equals("com.ydl.leadfitness");
            isCustomFormAvailable = (checkList.getIsCustomFormAvailable() != null && checkList.getIsCustomFormAvailable().equals("1"));
            canChat = (checkList.getCanChat() != null && checkList.getCanChat().equals("1"));
            chatId = (checkList.getChatId() != null) ? checkList.getChatId() : "";
            showAppointment = (checkList.getShowAppointment() != null && checkList.getShowAppointment().equals("1"));
            showWaterIntake = (checkList.getShowWaterIntake() != null && checkList.getShowWaterIntake().equals("1"));
            showMyActivities = (checkList.getShowMyActivities() != null && checkList.getShowMyActivities().equals("1"));
            canUploadVideo = (checkList.getCanUploadVideo() != null && checkList.getCanUploadVideo().equals("1"));
            // The equalsIgnoreCase calls behave the same as equals for "1", because a digit has no
            // case.
            showClasses = (checkList.getShowClasses() != null && checkList.getShowClasses().equalsIgnoreCase("1"));
            showWorkshop = (checkList.getShowWorkshop() != null && checkList.getShowWorkshop().equalsIgnoreCase("1"));
            canCallTrainer = (checkList.getCanCallTrainer() != null && checkList.getCanCallTrainer().equalsIgnoreCase("1"));
            canWhatsAppTrainer = (checkList.getCanWhatsAppTrainer() != null && checkList.getCanWhatsAppTrainer().equalsIgnoreCase("1"));
            canChatTrainer = (checkList.getCanChatTrainer() != null && checkList.getCanChatTrainer().equalsIgnoreCase("1"));
            isAllowedEcommerce = (checkList.getIsAllowedEcommerce() != null && checkList.getIsAllowedEcommerce().equalsIgnoreCase("1"));
            isAllowedEcommerceCashPayment = (checkList.getIsAllowedEcommerceCashPayment() != null && checkList.getIsAllowedEcommerceCashPayment().equalsIgnoreCase("1"));
            // An empty string counts as missing here. So the resource default is used both for a
            // null value and for "".
            if (checkList.getEcommerceProductListType() != null && !checkList.getEcommerceProductListType().equalsIgnoreCase("")) {
                ecommerceProductListType = checkList.getEcommerceProductListType();
            } else {
                ecommerceProductListType = getResources().getString(R.string.ECOMMERCE_PRODUCT_LIST_TYPE);
            }
            // Several flags use a three-way pattern. A non-null checklist value decides on its
            // own: "1" gives true, anything else gives false. Only a null value falls back to a
            // string resource. For example, null here with ECOMMERCE_SUBSCRIBE_BUTTON set to "1"
            // gives true, while "0" gives false whatever the resource says.
            if (checkList.getShowEcommerceSubscribe() != null) {
                showEcommerceSubscribe = (checkList.getShowEcommerceSubscribe() != null &&
                        checkList.getShowEcommerceSubscribe().equalsIgnoreCase("1"));
            } else {
                if (getApplicationContext().getResources().getString(R.string.ECOMMERCE_SUBSCRIBE_BUTTON)
                        .equalsIgnoreCase("1")) {
                    showEcommerceSubscribe = true;
                } else {
                    showEcommerceSubscribe = false;
                }
            }

            // Same null-falls-back-to-resource rule, with SHOW_DIET_PDF_SCREEN as the default.
            if (checkList.getShowDietPlanPdfScreen() != null) {
                showDietPlanPdfScreen = (checkList.getShowDietPlanPdfScreen() != null &&
                        checkList.getShowDietPlanPdfScreen().equalsIgnoreCase("1"));
            } else {
                if (getApplicationContext().getResources().getString(R.string.SHOW_DIET_PDF_SCREEN)
                        .equalsIgnoreCase("1")) {
                    showDietPlanPdfScreen = true;
                } else {
                    showDietPlanPdfScreen = false;
                }
            }

            // Same rule for the workout PDF screen, with SHOW_WORKOUT_PDF_SCREEN as the default.
            if (checkList.getShowWorkoutPlanPdfScreen() != null) {
                showWorkoutPlanPdfScreen = (checkList.getShowWorkoutPlanPdfScreen() != null &&
                        checkList.getShowWorkoutPlanPdfScreen().equalsIgnoreCase("1"));
            } else {
                if (getApplicationContext().getResources().getString(R.string.SHOW_WORKOUT_PDF_SCREEN)
                        .equalsIgnoreCase("1")) {
                    showWorkoutPlanPdfScreen = true;
                } else {
                    showWorkoutPlanPdfScreen = false;
                }
            }

            showCourseHomePage = (checkList.getCourseHomePage() != null && checkList.getCourseHomePage().equalsIgnoreCase("1"));
            showAssessment = (checkList.getShowAssessment() != null && checkList.getShowAssessment().equalsIgnoreCase("1"));
            showServiceBanners = (checkList.getShowServiceBanners() != null && checkList.getShowServiceBanners().equalsIgnoreCase("1"));
            showBatchesForCheckIn = (checkList.getShowBatchesForCheckIn() != null &&
                    checkList.getShowBatchesForCheckIn().equalsIgnoreCase("1"));
            // Same rule, defaulting to the SHOW_SERVICE_IMG_ON_TOP resource when the checklist has
            // no value.
            if (checkList.getShowServiceImageOnTop() != null) {
                showServiceImageOnTop = (checkList.getShowServiceImageOnTop() != null &&
                        checkList.getShowServiceImageOnTop().equalsIgnoreCase("1"));
            } else {
                if (getApplicationContext().getResources().getString(R.string.SHOW_SERVICE_IMG_ON_TOP)
                        .equalsIgnoreCase("1")) {
                    showServiceImageOnTop = true;
                } else {
                    showServiceImageOnTop = false;
                }
            }

            // Same rule, using the edit_appointment_any_time resource only when the checklist
            // value is null.
            if (checkList.getEditAppointmentAnyTime() != null) {
                editAppointmentAnyTime = (checkList.getEditAppointmentAnyTime() != null &&
                        checkList.getEditAppointmentAnyTime().equalsIgnoreCase("1"));
            } else {
                if (getApplicationContext().getResources().getString(R.string.edit_appointment_any_time)
                        .equalsIgnoreCase("1")) {
                    editAppointmentAnyTime = true;
                } else {
                    editAppointmentAnyTime = false;
                }
            }

            showSubscriptionBuyPrice = (checkList.getShowSubscriptionBuyPrice() != null &&
                    checkList.getShowSubscriptionBuyPrice().equalsIgnoreCase("1"));
            showQuickAction = (checkList.getShowQuickAction() != null &&
                    checkList.getShowQuickAction().equalsIgnoreCase("1"));
            showTrackActivity = (checkList.getShowTrackActivity() != null &&
                    checkList.getShowTrackActivity().equalsIgnoreCase("1"));
            showHomeNotification = (checkList.getShowHomeNotification() != null &&
                    checkList.getShowHomeNotification().equalsIgnoreCase("1"));
            if (checkList.getDropBoxAccessToken() != null && !checkList.getDropBoxAccessToken().equalsIgnoreCase("")) {
                dropBoxAccessToken = checkList.getDropBoxAccessToken();
            }
            if (checkList.getMeasurementUrl() != null && !checkList.getMeasurementUrl().equalsIgnoreCase("")) {
                measurementUrl = checkList.getMeasurementUrl();
            } else {
                measurementUrl = getResources().getString(R.string.measurement_url);
            }

            if (checkList.getVideoServerUrl() != null && !checkList.getVideoServerUrl().equalsIgnoreCase("")) {
                checkList.getVideoServerUrl();
            }

            // Like allowOffersFlag, this is only set to true here. Without a "1" the field stays
            // at its false initializer.
            if (checkList.getRestrictTaskWithTime() != null &&
                    checkList.getRestrictTaskWithTime().equalsIgnoreCase("1")) {
                restrictTaskWithTime = true;
            }
            showSleepTracker = (checkList.getShowSleepTracker() != null && checkList
                    .getShowSleepTracker().equalsIgnoreCase("1"));

            showAddRecipe = (checkList.getShowAddRecipe() != null &&
                    checkList.getShowAddRecipe().equalsIgnoreCase("1"));

            // Same non-empty test as measurementUrl: an empty checklist string falls back to the
            // resource.
            if (checkList.getHomeFloatBtnWhatsAppNoIntentUrl() != null &&
                    !checkList.getHomeFloatBtnWhatsAppNoIntentUrl().equalsIgnoreCase("")) {
                homeFloatBtnWhatsAppNoIntentUrl = checkList.getHomeFloatBtnWhatsAppNoIntentUrl();
            } else {
                homeFloatBtnWhatsAppNoIntentUrl = getResources().getString(R.string.home_float_btn_whatsapp_no_intent_url);
            }

            // Same three-way rule, with DISABLE_EDIT_MEASUREMENT_OPTION as the default.
            if (checkList.getDisableMeasurementEdit() != null) {
                disableMeasurementEdit = (checkList.getDisableMeasurementEdit() != null &&
                        checkList.getDisableMeasurementEdit().equalsIgnoreCase("1"));
            } else {
                if (getApplicationContext().getResources().getString(R.string.DISABLE_EDIT_MEASUREMENT_OPTION)
                        .equalsIgnoreCase("1")) {
                    disableMeasurementEdit = true;
                } else {
                    disableMeasurementEdit = false;
                }
            }

            // Same three-way rule, with SHOW_SCHEDULE_AND_HISTORY_DIET_BUTTON as the default.
            if (checkList.getShowFutureAndHistoryDiets() != null) {
                showFutureAndHistoryDiets = (checkList.getShowFutureAndHistoryDiets() != null &&
                        checkList.getShowFutureAndHistoryDiets().equalsIgnoreCase("1"));
            } else {
                if (getApplicationContext().getResources().getString(R.string.SHOW_SCHEDULE_AND_HISTORY_DIET_BUTTON)
                        .equalsIgnoreCase("1")) {
                    showFutureAndHistoryDiets = true;
                } else {
                    showFutureAndHistoryDiets = false;
                }
            }

            showCustomClientForm = (checkList.getShowCustomClientForm() != null &&
                    checkList.getShowCustomClientForm().equals("1"));

            // Same three-way rule, with SHOW_FIND_NEW_FRIENDS_OPTION as the default.
            if (checkList.getShowFindNewFriendsOption() != null) {
                showFindNewFriendsOption = (checkList.getShowFindNewFriendsOption() != null &&
                        checkList.getShowFindNewFriendsOption().equalsIgnoreCase("1"));
            } else {
                if (getApplicationContext().getResources().getString(R.string.SHOW_FIND_NEW_FRIENDS_OPTION)
                        .equalsIgnoreCase("1")) {
                    showFindNewFriendsOption = true;
                } else {
                    showFindNewFriendsOption = false;
                }
            }

            // Same three-way rule for the custom screen tab, with SHOW_CUSTOM_SCREEN_TAB as the
            // default.
            if (checkList.getIsCustomScreenTabAllow() != null) {
                showCustomScreenTab = (checkList.getIsCustomScreenTabAllow() != null &&
                        checkList.getIsCustomScreenTabAllow().equalsIgnoreCase("1"));
            } else {
                if (getApplicationContext().getResources().getString(R.string.SHOW_CUSTOM_SCREEN_TAB)
                        .equalsIgnoreCase("1")) {
                    showCustomScreenTab = true;
                } else {
                    showCustomScreenTab = false;
                }
            }

            canFreezeSubscription = (checkList.getCanFreezeSubscription() != null && checkList
                    .getCanFreezeSubscription().equalsIgnoreCase("1"));

            // Opt-out meal flags: adding food and editing meals stay enabled unless the checklist
            // sends exactly "0".
            if (checkList.getCanAddFood() != null && checkList.getCanAddFood().equals("0")) {
                canAddFood = false;
            }
            if (checkList.getCanEditMeal() != null && checkList.getCanEditMeal().equals("0")) {
                canEditMeal = false;
            }
            // Opt-out flags again: the calories breakdown and browse-plan option stay on unless
            // the value is exactly "0".
            if (checkList.getShowCaloriesBreakdown() != null && checkList.getShowCaloriesBreakdown().equals("0")) {
                showCaloriesBreakdown = false;
            }
            canReferFriend = (checkList.getCanReferFriend() != null && checkList
                    .getCanReferFriend().equalsIgnoreCase("1"));
            if (checkList.getShowBrowsePlanOption() != null && checkList.getShowBrowsePlanOption().equals("0")) {
                showBrowsePlanOption = false;
            }
            showSlotDateWiseOrderHistory = (checkList.getShowSlotDateWiseOrderHistory() != null && checkList
                    .getShowSlotDateWiseOrderHistory().equalsIgnoreCase("1"));
            showTransformationBeforeTrackActivity = (checkList.getShowTransformationBeforeTrackActivity() != null && checkList
                    .getShowTransformationBeforeTrackActivity().equalsIgnoreCase("1"));
            cartNoteAndAddressSupportToBuySubscription = (checkList.getCartNoteAndAddressSupportToBuySubscription() != null
                    && checkList
                    .getCartNoteAndAddressSupportToBuySubscription().equalsIgnoreCase("1"));

            // Opt-out: the subscription total price stays shown unless the checklist sends "0".
            if (checkList.getShowSubscriptionTotalPrice() != null && checkList.getShowSubscriptionTotalPrice().equals("0")) {
                showSubscriptionTotalPrice = false;
            }

            isFlutterChatFeature = (checkList.getIsFlutterChatFeature() != null
                    && checkList.getIsFlutterChatFeature().equalsIgnoreCase("1"));
            showChallengePlayerOfTheDay = (checkList.getShowChallengePlayerOfTheDay() != null
                    && checkList.getShowChallengePlayerOfTheDay().equalsIgnoreCase("1"));

            hidePincode = (checkList.getHidePincode() != null
                    && checkList.getHidePincode().equalsIgnoreCase("1"));

            showAddBodyTemperatureBottomSheet = (checkList.getShowAddBodyTemperatureBottomSheet() != null
                    && checkList.getShowAddBodyTemperatureBottomSheet().equalsIgnoreCase("1"));

            if (checkList.getShowEcommerceHomePage() != null) {
                checkList.getShowEcommerceHomePage().equalsIgnoreCase("1");
            }
            showHerbalifeQI = (checkList.getShowHerbalifeQI() != null
                    && checkList.getShowHerbalifeQI().equalsIgnoreCase("1"));
            canBookAppointment = (checkList.getCanBookAppointment() != null
                    && checkList.getCanBookAppointment().equalsIgnoreCase("1"));
            showCommentsInCommunity = (checkList.getShowCommentsInCommunity() != null
                    && checkList.getShowCommentsInCommunity().equalsIgnoreCase("1"));

            // This block fixes the final value of showCommentsInCommunity. The
            // SHOW_COMMENTS_IN_COMMUNITY resource is used only when the checklist value is null.
            if (checkList.getShowCommentsInCommunity() != null) {
                showCommentsInCommunity = (checkList.getShowCommentsInCommunity() != null &&
                        checkList.getShowCommentsInCommunity().equalsIgnoreCase("1"));
            } else {
                if (getApplicationContext().getResources().getString(R.string.SHOW_COMMENTS_IN_COMMUNITY)
                        .equalsIgnoreCase("1")) {
                    showCommentsInCommunity = true;
                } else {
                    showCommentsInCommunity = false;
                }
            }

            // Same three-way rule. The default comes from the
            // SHOW_COACH_AND_WEIGHT_DETAILS_IN_HOME_PAGE resource.
            if (checkList.getShowTrainerNameInHomePage() != null) {
                showTrainerNameInHomePage = (checkList.getShowTrainerNameInHomePage() != null &&
                        checkList.getShowTrainerNameInHomePage().equalsIgnoreCase("1"));
            } else {
                if (getApplicationContext().getResources().getString(R.string.SHOW_COACH_AND_WEIGHT_DETAILS_IN_HOME_PAGE)
                        .equalsIgnoreCase("1")) {
                    showTrainerNameInHomePage = true;
                } else {
                    showTrainerNameInHomePage = false;
                }
            }

            if (checkList.getShowMyActivitesInTop() != null) {
                if (checkList.getShowMyActivitesInTop() != null) {
                    checkList.getShowMyActivitesInTop().equalsIgnoreCase("1");
                }
            } else {
                getResources().getString(R.string.SHOW_MY_ACTIVITES_IN_TOP).equalsIgnoreCase("1");
            }

            // Same three-way rule, with IS_LIMITED_CLASS_BOOKINGS as the default.
            if (checkList.getIsLimitedClassBooking() != null) {
                isLimitedClassBooking = (checkList.getIsLimitedClassBooking() != null &&
                        checkList.getIsLimitedClassBooking().equalsIgnoreCase("1"));
            } else {
                if (getApplicationContext().getResources().getString(R.string.IS_LIMITED_CLASS_BOOKINGS)
                        .equalsIgnoreCase("1")) {
                    isLimitedClassBooking = true;
                } else {
                    isLimitedClassBooking = false;
                }
            }

            // Same three-way rule, defaulting to the ONLY_PAID_CLIENT_CAN_JOIN_LIVE_SESSIONS
            // resource.
            if (checkList.getPaidClientCanJoinLiveSession() != null) {
                paidClientCanJoinLiveSession = (checkList.getPaidClientCanJoinLiveSession() != null &&
                        checkList.getPaidClientCanJoinLiveSession().equalsIgnoreCase("1"));
            } else {
                if (getApplicationContext().getResources().getString(R.string.ONLY_PAID_CLIENT_CAN_JOIN_LIVE_SESSIONS)
                        .equalsIgnoreCase("1")) {
                    paidClientCanJoinLiveSession = true;
                } else {
                    paidClientCanJoinLiveSession = false;
                }
            }

            if (checkList.getShowAboutUs() != null) {
                showAboutUs = (checkList.getShowAboutUs() != null &&
                        checkList.getShowAboutUs().equalsIgnoreCase("1"));
            } else {
                if (getApplicationContext().getResources().getString(R.string.SHOW_ABOUT_US)
                        .equalsIgnoreCase("1")) {
                    showAboutUs = true;
                } else {
                    showAboutUs = false;
                }
            }

            // Same three-way rule, with SHOW_TRAINER_ADDRESS as the default.
            if (checkList.getShowTrainerAddress() != null) {
                showTrainerAddress = (checkList.getShowTrainerAddress() != null &&
                        checkList.getShowTrainerAddress().equalsIgnoreCase("1"));
            } else {
                if (getApplicationContext().getResources().getString(R.string.SHOW_TRAINER_ADDRESS)
                        .equalsIgnoreCase("1")) {
                    showTrainerAddress = true;
                } else {
                    showTrainerAddress = false;
                }
            }

            if (checkList.getCanRenewSubscription() != null) {
                if (checkList.getCanRenewSubscription() != null) {
                    checkList.getCanRenewSubscription().equalsIgnoreCase("1");
                }
            } else {
                getResources().getString(R.string.CAN_RENEW_SUBSCRIPTION).equalsIgnoreCase("1");
            }

            // Same three-way rule, with SHOW_CLAPS_AND_RANK_IN_CHALLENGES as the default.
            if (checkList.getShowClapsRankInChallenges() != null) {
                showClapsRankInChallenges = (checkList.getShowClapsRankInChallenges() != null &&
                        checkList.getShowClapsRankInChallenges().equalsIgnoreCase("1"));
            } else {
                if (getApplicationContext().getResources().getString(R.string.SHOW_CLAPS_AND_RANK_IN_CHALLENGES)
                        .equalsIgnoreCase("1")) {
                    showClapsRankInChallenges = true;
                } else {
                    showClapsRankInChallenges = false;
                }
            }

            // Same three-way rule, with RESTRICT_QR_SCANNER_ON_EXPIRY as the default.
            if (checkList.getRestrictQRScannerOnExpiry() != null) {
                restrictQRScannerOnExpiry = (checkList.getRestrictQRScannerOnExpiry() != null &&
                        checkList.getRestrictQRScannerOnExpiry().equalsIgnoreCase("1"));
            } else {
                if (getApplicationContext().getResources().getString(R.string.RESTRICT_QR_SCANNER_ON_EXPIRY)
                        .equalsIgnoreCase("1")) {
                    restrictQRScannerOnExpiry = true;
                } else {
                    restrictQRScannerOnExpiry = false;
                }
            }

            if (checkList.getOtTrainerId() != null) {
                otTrainerId = checkList.getOtTrainerId();
            }

            // Package overrides run after all checklist values, so they take precedence. For this
            // listed package, the QR tab is forced on and the PT tab off, whatever the checklist
            // said.
            if (packageName.equals("com.ydl.ydlacademyapp")) {
                isQRTabAllowed = true;
                isPTTabAllowed = false;
            }
            // For this app's own package, the QR and PT tabs are forced on and online training
            // off. For example, a checklist with the PT tab value "0" still ends with
            // isPTTabAllowed true.
            if (packageName.equals("com.zaldeto.arccustomerapp")) {
                isQRTabAllowed = true;
                isOnlineTrainingApp = false;
                isPTTabAllowed = true;
            }
            // Receives the application context rather than an activity, together with the whole
            // checklist.
            AppUtils.showBlockedDialog(getApplicationContext(), checkList);
            // Copies a few checklist strings into preferences under fixed keys. These keys are
            // rewritten on every start that finds a saved checklist.
            PrefsManager.getInstance().putString("IS_MEMBERSHIP_ACTV", checkList.getIsSubscribed());
            PrefsManager.getInstance().putString("WILL_MEMBERSHIP_EXPIRE", checkList.getWillSubscriptionExpire());
            PrefsManager.getInstance().putString("TERM_MESSAGE", checkList.getTermsMessage());
            PrefsManager.getInstance().putString("FITNESS_CENTER_PRIVACY_TERM_URL", checkList.getFitnessCenterPrivacyTermsURL());
            PrefsManager.getInstance().putString("FITNESS_CENTER_TERM_USER_URL", checkList.getFitnessCenterTermsUserURL());
            PrefsManager.getInstance().putString("YDL_TERMS", checkList.getyDLTermsURL());


        }
        // Chat setup runs whether or not a checklist was found, and only after all flags are set.
        initChatSdk();
        AppLog.logError("In application  class");
        // Foreground tracking. A pause schedules a delayed check and a resume cancels it. Moving
        // from one activity to the next, with one paused and the next resumed within 400 ms,
        // therefore never lets the check run.
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {
                // While appState is 0, no new check is scheduled.
                if (appState == 0) {
                    return;
                }
                // Checked after a short delay; cancelled if another activity resumes in between.
                pendingRunnable = new ForegroundCheckRunnable(this);
                // Posted on the main-thread handler 400 ms later. The reference stays in
                // pendingRunnable so onActivityResumed can remove it.
                handler.postDelayed(pendingRunnable, 400);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Removing the pending check first means a quick pause-then-resume pair leaves no
                // scheduled work behind.
                if (pendingRunnable != null) {
                    handler.removeCallbacks(pendingRunnable);
                    pendingRunnable = null;
                }
                // Broadcasts only on the move into the foreground. At first launch appState is -1,
                // so it becomes 1 and the FOREGROUND intent is sent once. Later resumes while it
                // is still 1 return here without broadcasting.
                if (appState == 1) {
                    return;
                }
                appState = 1;
                sendBroadcast(new Intent("com.xxx.appstate.FOREGROUND"));
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }
        });
    }
}
