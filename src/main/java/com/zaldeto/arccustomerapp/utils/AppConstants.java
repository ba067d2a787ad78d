package com.zaldeto.arccustomerapp.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide values shared by the screens. Strings start empty (never null) because callers
 * compare them with equals(""); campaignId alone may be null (its readers check).
 */
public class AppConstants {

    /** The Authorization header value sent with every request (set in AppApplication.onCreate). */
    public static String apiKey = "";
    public static String privacyPolicy = "";

    // Fitness-centre configuration; AppConfig falls back to the stored preferences for these.
    public static String name = "";
    public static String image = "";
    public static String lat = "";
    public static String lng = "";
    public static String branch = "";
    public static String loginType = "";
    public static String canSignup = "";
    public static String referenceCodeCompulsory = "";
    public static String whatsappReferenceCode = "";
    public static String referralCodeUrl = "";
    public static String fcPhone = "";
    public static String selectedFcCode = "";

    // Branding shown on the payment screens; empty means the readers fall back to FC_IMAGE / name.
    public static String appName = "";
    public static String APP_NAME = "";
    public static String logoUrl = "";
    public static String APP_LOGO = "";
    public static String brandImageUrl = "";
    public static String fcLogoUrl = "";
    public static String facilityName = "";
    public static String gymName = "";
    public static String gymLogo = "";
    public static String gymLogoUrl = "";
    public static String brandName = "";

    public static String termsUrl = "";
    public static String termsPrivacyUrl = "";
    public static String TERMS_CONDITIONS_URL = "";
    public static String COMMUNITY_TERMS_URL = "";

    // Values sent with some requests.
    public static String baseUrl = "";
    public static String centerId = "";
    public static String campaignId = "";
    public static String defaultCampaignId = "";
    public static String memberId = "";
    public static String CLIENT_ID = "";
    public static String BRAND_ID = "";
    public static String gymId = "";
    public static String productDetailsParam = "";

    // Switches: a non-empty value turns the related toast on.
    public static String defaultValue = "";
    public static String showApiMessage = "";
    public static String successToastMessage = "";
    public static String noticeMessage = "";

    /** The home screen's three quick-action rows, filled by QuickMenuHelper.populateQuickMenu. */
    public static List<String> workoutItems = new ArrayList<>();
    public static List<String> dietItems = new ArrayList<>();
    public static List<String> trackingItems = new ArrayList<>();

    public static String[] WEEK_DAYS = {"Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"};

    // The calculators list: name, HTML body and icon at the same index.
    public static String[] calculatorNames = {};
    public static String[] calculatorBodies = {};
    public static int[] calculatorIcons = {};
}
