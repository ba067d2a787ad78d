/*
 * Resolves each app-level setting from two sources: the in-memory AppConstants field when it is
 * not empty, otherwise the stored preference under a fixed key, with "" when neither holds a
 * value. Every getter follows that rule. syncFromPreferences runs each getter once and writes the
 * result back into AppConstants, so later reads are served from memory. Because only empty fields
 * fall back to storage, a non-empty AppConstants value always wins. Each AppConstants field read
 * here must be non-null, since equals is called on it.
 */
package com.zaldeto.arccustomerapp.utils;

public class AppConfig {

    /**
     * Created eagerly when the class loads; getInstance and load both return whatever this public
     * field holds at call time.
     */
    public static AppConfig instance = new AppConfig();

    public static synchronized AppConfig getInstance() {
        return instance;
    }

    /** Same as getInstance(); callers read AppConstants right after it. */
    public static AppConfig load() {
        return getInstance();
    }

    /**
     * Example: with AppConstants.apiKey "" and APP_API_KEY stored as "k1", this returns "k1"; once
     * apiKey is set to "k2", storage is no longer read and "k2" comes back.
     */
    public String getApiKey() {
        if (AppConstants.apiKey.equals("")) {
            return PrefsManager.getInstance().getString("APP_API_KEY", "");
        } else {
            return AppConstants.apiKey;
        }
    }
    public String getCanSignup() {
        if (AppConstants.canSignup.equals("")) {
            return PrefsManager.getInstance().getString("CAN_SIGNUP", "");
        } else {
            return AppConstants.canSignup;
        }
    }

    public String getBranch() {
        if (AppConstants.branch.equals("")) {
            return PrefsManager.getInstance().getString("FC_BRANCH", "");
        } else {
            return AppConstants.branch;
        }
    }

    public String getLat() {
        if (AppConstants.lat.equals("")) {
            return PrefsManager.getInstance().getString("FC_LAT", "");
        } else {
            return AppConstants.lat;
        }
    }

    public String getLng() {
        if (AppConstants.lng.equals("")) {
            return PrefsManager.getInstance().getString("FC_LNG", "");
        } else {
            return AppConstants.lng;
        }
    }

    public String getLoginType() {
        if (AppConstants.loginType.equals("")) {
            return PrefsManager.getInstance().getString("FC_LOGIN_TYPE", "");
        } else {
            return AppConstants.loginType;
        }
    }

    public String getImage() {
        if (AppConstants.image.equals("")) {
            return PrefsManager.getInstance().getString("FC_IMAGE", "");
        } else {
            return AppConstants.image;
        }
    }

    public String getName() {
        if (AppConstants.name.equals("")) {
            return PrefsManager.getInstance().getString("FC_NAME", "");
        } else {
            return AppConstants.name;
        }
    }

    public String getReferralCodeUrl() {
        if (AppConstants.referralCodeUrl.equals("")) {
            return PrefsManager.getInstance().getString("GET_REFERAL_CODE_URL", "");
        } else {
            return AppConstants.referralCodeUrl;
        }
    }

    public String getReferenceCodeCompulsory() {
        if (AppConstants.referenceCodeCompulsory.equals("")) {
            return PrefsManager.getInstance().getString("IS_REFERENCE_CODE_COMPULSORY", "");
        } else {
            return AppConstants.referenceCodeCompulsory;
        }
    }

    public String getWhatsappReferenceCode() {
        if (AppConstants.whatsappReferenceCode.equals("")) {
            return PrefsManager.getInstance().getString("IS_WHATSAPP_REFERENCE_CODE", "");
        } else {
            return AppConstants.whatsappReferenceCode;
        }
    }

    /**
     * Afterwards an AppConstants field is empty only if its preference is also empty or missing;
     * fields already set keep their values, since each getter returns them unchanged.
     */
    public void syncFromPreferences() {
        AppConstants.apiKey = getApiKey();
        AppConstants.name = getName();
        AppConstants.image = getImage();
        AppConstants.lat = getLat();
        AppConstants.lng = getLng();
        AppConstants.branch = getBranch();
        AppConstants.loginType = getLoginType();
        AppConstants.canSignup = getCanSignup();
        AppConstants.referenceCodeCompulsory = getReferenceCodeCompulsory();
        AppConstants.whatsappReferenceCode = getWhatsappReferenceCode();
        AppConstants.referralCodeUrl = getReferralCodeUrl();
    }
}
