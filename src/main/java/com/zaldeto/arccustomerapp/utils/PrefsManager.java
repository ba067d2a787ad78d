/*
 * Wraps one private shared-preferences file: the static block opens it and keeps a single editor
 * that all writes share. The put methods stage a value and commit at once, while setChecklist only
 * stages its JSON, so that JSON is persisted by whichever commit comes next. resetPreferences
 * reads back config, device and terms values, clears the file, and rewrites those values along
 * with default flags; config values also go into AppConstants so memory and storage match.
 * saveAuthenticatedUser records the signed-in user's details and checklist.
 */
package com.zaldeto.arccustomerapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.authentication.AuthenticationDO;
import com.zaldeto.arccustomerapp.model.generic.CheckList;
import com.google.gson.Gson;

public class PrefsManager {

    public static PrefsManager instance;
    /**
     * Both are shared by all callers; with one editor, an edit staged by any method is written by
     * the next commit from any method.
     */
    public static SharedPreferences sharedPrefs;
    public static SharedPreferences.Editor prefsEditor;


    static {
        // Runs when the class is first used, so AppApplication.appContext must already be set by
        // then.
        sharedPrefs = AppApplication.appContext.getSharedPreferences("arc_prefs_", Context.MODE_PRIVATE);
        prefsEditor = sharedPrefs.edit();
    }

    public static synchronized PrefsManager getInstance() {
        if (instance == null) {
            instance = new PrefsManager();
        }
        return instance;
    }
    /**
     * Config values are read through AppConfig, which prefers AppConstants over the stored keys,
     * so an in-memory value survives the reset.
     */
    public void resetPreferences() {
        //FITNESS CENTER CONFIG DATA SETTING
        String name = AppConfig.getInstance().getName();
        String image = AppConfig.getInstance().getImage();
        String lat = AppConfig.getInstance().getLat();
        String lng = AppConfig.getInstance().getLng();
        String apiKey = AppConfig.getInstance().getApiKey();
        String branch = AppConfig.getInstance().getBranch();
        String loginType = AppConfig.getInstance().getLoginType();
        String canSignup = AppConfig.getInstance().getCanSignup();
        String referenceCodeCompulsory = AppConfig.getInstance().getReferenceCodeCompulsory();
        String whatsappReferenceCode = AppConfig.getInstance().getWhatsappReferenceCode();
        String referralCodeUrl = AppConfig.getInstance().getReferralCodeUrl();
        // All kept values must be read before the clear below: the clear is applied by the first
        // commit, inside putString for PROFILE_ID, and Android applies a staged clear before the
        // puts of the same commit, so those puts survive.
        String deviceToken = getInstance().getString("device_token", "");
        String deviceId = getInstance().getString("device_id", "");
        String terms = getInstance().getString("TERM_MESSAGE", "");
        String privacyTermUrl = getInstance().getString("FITNESS_CENTER_PRIVACY_TERM_URL", "");
        String termUserUrl = getInstance().getString("FITNESS_CENTER_TERM_USER_URL", "");
        String ydlTerms = getInstance().getString("YDL_TERMS", "");

        //CLEARING STORED DATA
        prefsEditor.clear();

        //setting profile id to empty
        getInstance().putString("PROFILE_ID", "");

        //ADD THE START UP DATA BACK TO THE PREFERENCES
        getInstance().putBoolean("IS_WALK_THRU_DONE", true);
        // Walkthrough and tooltip flags are stored as already done, while the reminders that
        // follow are stored off with empty times and zero counts.
        getInstance().putBoolean("IS_TW_TOOLTIP_SHOWN", true);
        getInstance().putBoolean("IS_CHECKIN_TOOLTIP_SHOWN", true);
        getInstance().putBoolean("IS_STEP_TOOLTIP_SHOWN", true);
        getInstance().putBoolean("IS_QA_TOOLTIP_SHOWN", true);
        getInstance().putBoolean("IS_TRAFFIC_TOOLTIP_SHOWN", true);
        getInstance().putString("device_token", deviceToken);
        getInstance().putString("device_id", deviceId);
        getInstance().putString("TERM_MESSAGE", terms);
        getInstance().putString("FITNESS_CENTER_PRIVACY_TERM_URL", privacyTermUrl);
        getInstance().putString("FITNESS_CENTER_TERM_USER_URL", termUserUrl);
        getInstance().putString("YDL_TERMS", ydlTerms);
        getInstance().putBoolean("DIET_PLAN_REMINDER", false);
        getInstance().putInt("NO_OF_DIET_PLAN_REMINDER", 0);
        getInstance().putBoolean("WORKOUT_PLAN_REMINDER", false);
        getInstance().putString("WORKOUT_PLAN_REMINDER_TIME", "");
        getInstance().putInt("NO_OF_WORKOUT_PLAN_REMINDER", 0);
        getInstance().putBoolean("BODY_MEASUREMENT_REMINDER", false);
        getInstance().putString("BODY_MEASUREMENT_REMINDER_TIME", "");
        getInstance().putInt("NO_OF_BODY_MEASUREMENT_REMINDER", 0);
        getInstance().putString("BODY_MEASUREMENT_REMINDER_ID", "");
        getInstance().putBoolean("LOG_WEIGHT_REMINDER", false);
        getInstance().putString("LOG_WEIGHT_REMINDER_DAY", "");
        getInstance().putString("LOG_WEIGHT_REMINDER_TIME", "");
        getInstance().putInt("NO_OF_LOG_WEIGHT_REMINDER", 0);
        getInstance().putString("LOG_WEIGHT_REQUEST_ID", "");
        getInstance().putBoolean("LOG_POSTURE_REMINDER", false);
        getInstance().putString("LOG_POSTURE_REMINDER_START_TIME", "");
        getInstance().putString("LOG_POSTURE_REMINDER_END_TIME", "");
        getInstance().putString("LOG_POSTURE_REMINDER_INTERVAL", "");
        getInstance().putBoolean("LOG_WATER_REMINDER", false);
        getInstance().putString("LOG_WATER_REMINDER_START_TIME", "");
        getInstance().putString("LOG_WATER_REMINDER_END_TIME", "");
        getInstance().putString("LOG_WATER_REMINDER_INTERVAL", "");
        getInstance().putBoolean("G_FIT_IS_ON", false);
        getInstance().putString("PRODUCT_CART_PINCODE", "");
        getInstance().putString("VEG_DAYS", "");


        //FITNESS CENTER CONFIG SETTING DATA
        getInstance().putString("FC_NAME", name);
        // Each config value is written both to preferences and to AppConstants, keeping the two in
        // step.
        AppConstants.name = name;
        getInstance().putString("FC_IMAGE", image);
        AppConstants.image = image;
        // The API key is rewritten only when the app is not universal and the package name differs
        // from com.zaldeto.arccustomerapp; otherwise APP_API_KEY stays cleared in storage while
        // AppConstants.apiKey keeps its earlier value, so getApiKey still returns that value in
        // this process.
        if(!AppApplication.isUniversalApp && !AppApplication.packageName.equals("com.zaldeto.arccustomerapp")){
            getInstance().putString("APP_API_KEY", apiKey);
            AppConstants.apiKey = apiKey;
        }
        getInstance().putString("FC_LAT", lat);
        AppConstants.lat = lat;
        getInstance().putString("FC_LNG", lng);
        AppConstants.lng = lng;
        getInstance().putString("FC_BRANCH", branch);
        AppConstants.branch = branch;
        getInstance().putString("FC_LOGIN_TYPE", loginType);
        AppConstants.loginType = loginType;
        getInstance().putString("CAN_SIGNUP", canSignup);
        AppConstants.canSignup = canSignup;
        getInstance().putString("IS_REFERENCE_CODE_COMPULSORY", referenceCodeCompulsory);
        AppConstants.referenceCodeCompulsory = referenceCodeCompulsory;
        getInstance().putString("IS_WHATSAPP_REFERENCE_CODE", whatsappReferenceCode);
        AppConstants.whatsappReferenceCode = whatsappReferenceCode;
        getInstance().putString("GET_REFERAL_CODE_URL", referralCodeUrl);
        AppConstants.referralCodeUrl = referralCodeUrl;
        prefsEditor.commit();
    }


    /**
     * Parses the JSON stored under CHECKLIST by setChecklist; with nothing stored the input is "",
     * for which Gson returns null, so callers must check the result.
     */
    public CheckList getChecklist() {
        String data = sharedPrefs.getString("CHECKLIST", "");
        Gson gson = new Gson();
        return gson.fromJson(data, CheckList.class);
    }

    public int getInt(String id, int defaultvalue) {
        return sharedPrefs.getInt(id, defaultvalue);
    }

    /**
     * Reads go straight to the preferences, so they see every committed write at once.
     */
    public String getString(String id, String defaultvalue) {
        return sharedPrefs.getString(id, defaultvalue);
    }

    public boolean getBoolean(String id, boolean defaultvalue) {
        return sharedPrefs.getBoolean(id, defaultvalue);
    }

    /**
     * Stages the JSON without committing; it reaches storage with the next put or commit on the
     * shared editor.
     */
    public void setChecklist(CheckList checklist) {
        Gson gson = new Gson();
        String data = gson.toJson(checklist);
        prefsEditor.putString("CHECKLIST", data);
    }

    public void putInt(String key, int value) {
        prefsEditor.putInt(key, value);
        prefsEditor.commit();
    }

    /**
     * commit writes synchronously on the calling thread, so a run of puts means one disk write
     * each.
     */
    public void putString(String key, String value) {
        prefsEditor.putString(key, value);
        prefsEditor.commit();
    }

    public void putBoolean(String key, boolean value) {
        prefsEditor.putBoolean(key, value);
        prefsEditor.commit();
    }




    /**
     * The checklist must be non-null: its subscription and personalization flags are read below,
     * and they are saved as strings.
     */
    public void saveAuthenticatedUser(AuthenticationDO data) {
        // Staged here and committed by the first put below; AppApplication restores the flags
        // from it on the next start.
        setChecklist(data.getChecklist());
        getInstance().putBoolean("IS_USER_LOGGED_IN", true);
        getInstance().putString("USER_ID", data.getCustomerUserId());
        getInstance().putString("DEMO_USER_ID", data.getDemoUserId());
        // OG_USER_ID starts out equal to USER_ID, both taken from the customer user id.
        getInstance().putString("OG_USER_ID", data.getCustomerUserId());
        getInstance().putString("IS_MEMBERSHIP_ACTV", data.getChecklist().getIsSubscribed());
        // First and last names are joined by one space, e.g. "X" and "Y" become "X Y"; a null part
        // appears as the text null.
        getInstance().putString("USER_NAME", data.getCustomerFirstName() + " " + data.getCustomerLastName());
        getInstance().putString("USER_F_NAME", data.getCustomerFirstName());
        getInstance().putString("USER_DP_URL", data.getCustomerProfilePic());
        getInstance().putString("USER_STATUS", data.getMotivationStatus());
        getInstance().putString("USER_COVER_URL", data.getCustomerCoverPic());
        getInstance().putString("IS_PERSONALIZED", data.getChecklist().getIsPersonalized());
        getInstance().putString("USER_MOBILE", data.getCustomerMobile());
        getInstance().putString("USER_EMAIL", data.getCustomerEmail());
        getInstance().putString("USER_GENDER", data.getCustomerGender());
    }

}
