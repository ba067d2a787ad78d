/*
 * Gson fills one object from the centre-info response. It nests lists of intro sliders, social
 * links, today's open status, facilities, gallery strings and weekly timings, plus one Offer.
 * Every scalar arrives as a string, including latitude, longitude and the sign-up and
 * reference-code settings, so callers parse values or compare them as text. The class offers only
 * getters, so after parsing only the contents of the returned lists can be changed.
 */
package com.zaldeto.arccustomerapp.model.fitnesscenter;
import com.google.gson.annotations.SerializedName;
import com.zaldeto.arccustomerapp.model.authentication.IntroSlidersDO;
import java.util.List;
/**
 * The centre's info (fitness-center-info/): name, logo, location, sign-in settings, terms links, the intro sliders,
 * today's status, facilities, gallery, weekly timings and its offer.
 */
public class FCInfoDO {
    @SerializedName("FitnessCenterUserId")
    private String fitnessCenterUserId;

    @SerializedName("FitnessCenterName")
    private String fitnessCenterName;

    @SerializedName("FitnessCenterLogo")
    private String fitnessCenterLogo;

    @SerializedName("FitnessCenterCover")
    private String fitnessCenterCover;

    @SerializedName("FitnessCenterTagLine")
    private String fitnessCenterTagLine;

    @SerializedName("FitnessCenterDescription")
    private String fitnessCenterDescription;

    @SerializedName("FitnessCenterCategory")
    private String fitnessCenterCategory;

    @SerializedName("FitnessCenterMobile")
    private String fitnessCenterMobile;

    @SerializedName("FitnessCenterEmail")
    private String fitnessCenterEmail;

    @SerializedName("FitnessCenterWebsite")
    private String fitnessCenterWebsite;

    /**
     * FitnessCenterVideo is a single string; unlike Gallery, it is not a list.
     */
    @SerializedName("FitnessCenterVideo")
    private String fitnessCenterVideo;

    @SerializedName("FitnessCenterCity")
    private String fitnessCenterCity;

    @SerializedName("FitnessCenterState")
    private String fitnessCenterState;

    @SerializedName("FitnessCenterCountry")
    private String fitnessCenterCountry;

    @SerializedName("FitnessCenterPincode")
    private String fitnessCenterPincode;

    /**
     * Latitude and longitude are strings, so parse them, for example with Double.parseDouble,
     * before any numeric use. Expect null when the keys are missing.
     */
    @SerializedName("FitnessCenterLat")
    private String fitnessCenterLat;

    @SerializedName("FitnessCenterLng")
    private String fitnessCenterLng;

    /**
     * LoginType is text whose values come from the server; this class does not interpret it.
     */
    @SerializedName("LoginType")
    private String loginType;

    /**
     * CanSignUp, IsReferenceCodeCompulsory and IsWhtasAppReferenceCode are flags kept as strings,
     * so checks compare text. A missing key gives null, which a literal-first equals call handles
     * without throwing.
     */
    @SerializedName("CanSignUp")
    private String canSignUp;

    @SerializedName("IsReferenceCodeCompulsory")
    private String isReferenceCodeCompulsory;

    @SerializedName("IsWhtasAppReferenceCode")
    private String isWhtasAppReferenceCode;

    @SerializedName("GetReferalCodeURL")
    private String getReferalCodeURL;

    @SerializedName("TermsMessage")
    private String termsMessage;

    /**
     * Privacy terms, user terms and yDLTermsURL are three separate link strings, and each may be
     * null.
     */
    @SerializedName("FitnessCenterPrivacyTermsURL")
    private String fitnessCenterPrivacyTermsURL;

    @SerializedName("FitnessCenterTermsUserURL")
    private String fitnessCenterTermsUserURL;

    /**
     * Unlike the other keys, this one starts with a lower-case y, and the getter keeps that case
     * as getyDLTermsURL.
     */
    @SerializedName("yDLTermsURL")
    private String yDLTermsURL;

    /**
     * ShowTransformations is text, not a boolean; this class holds no client list itself.
     */
    @SerializedName("ShowTransformations")
    private String showTransformations;

    /**
     * IntroSlidersDO comes from the authentication model package. Like every list here, it is
     * null, not empty, when its key is missing.
     */
    @SerializedName("IntroSliders")
    private List<IntroSlidersDO> introSliders;

    @SerializedName("FitnessCenterSocialLinks")
    private List<FitnessCenterSocialLinkDO> fitnessCenterSocialLinks;

    @SerializedName("FitnessCenterStreet1")
    private String fitnessCenterStreet1;

    @SerializedName("FitnessCenterStreet2")
    private String fitnessCenterStreet2;

    /**
     * This is a list even though it describes today, so callers handle both an empty list and a
     * null one.
     */
    @SerializedName("TodayGymOpenStatus")
    private List<TodayGymOpenstatusDO> todayGymOpenStatus;

    @SerializedName("FitnessCenterFacilities")
    private List<FitnessCenterFacilityDO> fitnessCenterFacilities;

    /**
     * Gallery holds plain strings rather than objects.
     */
    @SerializedName("Gallery")
    private List<String> gallery;

    /**
     * The key is spelled FitnessCenterTimmings and the getter keeps that spelling; each element is
     * an FCTimingDO.
     */
    @SerializedName("FitnessCenterTimmings")
    private List<FCTimingDO> fitnessCenterTimmings;

    /**
     * A single nested object, not a list. It is null when the response has no Offer key, so check
     * before reading its fields.
     */
    @SerializedName("Offer")
    private Offer offer;

    /** An offer of the centre (or of a trainer) that a member can claim. */
    public static class Offer {
        /**
         * Static nesting lets Gson create an Offer without an FCInfoDO instance; its Id is a
         * string like every other id here.
         */
        @SerializedName("Id")
        private String id;

        @SerializedName("Title")
        private String title;

        @SerializedName("Description")
        private String description;

        /**
         * ButtonTxt is kept exactly as sent. No default is supplied when it is null, so callers
         * supply their own text.
         */
        @SerializedName("ButtonTxt")
        private String buttonTxt;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getButtonTxt() {
            return buttonTxt;
        }
    }

    public String getFitnessCenterUserId() {
        return fitnessCenterUserId;
    }

    public String getFitnessCenterName() {
        return fitnessCenterName;
    }

    public String getFitnessCenterLogo() {
        return fitnessCenterLogo;
    }

    public String getFitnessCenterCover() {
        return fitnessCenterCover;
    }

    public String getFitnessCenterTagLine() {
        return fitnessCenterTagLine;
    }

    public String getFitnessCenterDescription() {
        return fitnessCenterDescription;
    }

    public String getFitnessCenterCategory() {
        return fitnessCenterCategory;
    }

    public String getFitnessCenterMobile() {
        return fitnessCenterMobile;
    }

    public String getFitnessCenterEmail() {
        return fitnessCenterEmail;
    }

    public String getFitnessCenterWebsite() {
        return fitnessCenterWebsite;
    }

    public String getFitnessCenterVideo() {
        return fitnessCenterVideo;
    }

    public String getFitnessCenterCity() {
        return fitnessCenterCity;
    }

    public String getFitnessCenterState() {
        return fitnessCenterState;
    }

    public String getFitnessCenterCountry() {
        return fitnessCenterCountry;
    }

    public String getFitnessCenterPincode() {
        return fitnessCenterPincode;
    }

    public String getFitnessCenterLat() {
        return fitnessCenterLat;
    }

    public String getFitnessCenterLng() {
        return fitnessCenterLng;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getCanSignUp() {
        return canSignUp;
    }

    public String getIsReferenceCodeCompulsory() {
        return isReferenceCodeCompulsory;
    }

    public String getIsWhtasAppReferenceCode() {
        return isWhtasAppReferenceCode;
    }

    /**
     * The getter name repeats "get" because the field name itself starts with get.
     */
    public String getGetReferalCodeURL() {
        return getReferalCodeURL;
    }

    public String getTermsMessage() {
        return termsMessage;
    }

    public String getFitnessCenterPrivacyTermsURL() {
        return fitnessCenterPrivacyTermsURL;
    }

    public String getFitnessCenterTermsUserURL() {
        return fitnessCenterTermsUserURL;
    }

    public String getyDLTermsURL() {
        return yDLTermsURL;
    }

    public String getShowTransformations() {
        return showTransformations;
    }

    public List<IntroSlidersDO> getIntroSliders() {
        return introSliders;
    }

    public List<FitnessCenterSocialLinkDO> getFitnessCenterSocialLinks() {
        return fitnessCenterSocialLinks;
    }

    public String getFitnessCenterStreet1() {
        return fitnessCenterStreet1;
    }

    public String getFitnessCenterStreet2() {
        return fitnessCenterStreet2;
    }

    public List<TodayGymOpenstatusDO> getTodayGymOpenStatus() {
        return todayGymOpenStatus;
    }

    public List<FitnessCenterFacilityDO> getFitnessCenterFacilities() {
        return fitnessCenterFacilities;
    }

    public List<String> getGallery() {
        return gallery;
    }

    public List<FCTimingDO> getFitnessCenterTimmings() {
        return fitnessCenterTimmings;
    }

    public Offer getOffer() {
        return offer;
    }
}
