/*
 * Holds the member's profile as Gson reads it from a JSON object. Each field is filled from the
 * key named in its @SerializedName annotation, and every value is kept as a String, numeric ones
 * included. The class declares no constructor and no setters, so values reach it only through
 * deserialization, and callers read them only through the getters. A key missing from the JSON
 * leaves its field null, so a reader must check for null before parsing or showing any value.
 */
package com.zaldeto.arccustomerapp.model.profile;

import com.google.gson.annotations.SerializedName;

/**
 * The member's own profile (customer-profile/): name, photo, goal and level, body figures, address, emergency contact and the profile meter.
 */
public class CustomerProfileDO {
    /**
     * The first and last names are separate keys and may be null on their own, so a caller that
     * builds a full name should handle either part being absent.
     */
    @SerializedName("CustomerFirstName")
    private String customerFirstName;

    @SerializedName("CustomerLastName")
    private String customerLastName;

    /**
     * Holds whatever text the JSON gives for the picture, unchanged; nothing here checks that it
     * is a usable address.
     */
    @SerializedName("CustomerProfilePic")
    private String customerProfilePic;

    @SerializedName("MotivationStatus")
    private String motivationStatus;

    @SerializedName("CustomerGoal")
    private String customerGoal;

    @SerializedName("CustomerLevel")
    private String customerLevel;

    @SerializedName("CustomerGender")
    private String customerGender;

    /**
     * Age is text, not a number, so sorting or comparing ages needs a parse that copes with null
     * or non-numeric values.
     */
    @SerializedName("CustomerAge")
    private String customerAge;

    /**
     * CustomerStatsDO maps the same JSON key to a field of the same name, so both objects can
     * carry a check-in total, each from its own response.
     */
    @SerializedName("TotalCheckins")
    private String totalCheckins;

    @SerializedName("CustomerCity")
    private String customerCity;

    @SerializedName("CustomerMobile")
    private String customerMobile;

    @SerializedName("CustomerEmail")
    private String customerEmail;

    /**
     * Height, weight and waist are all Strings with no unit conversion here; the kilogram unit
     * appears only in the weight key's name.
     */
    @SerializedName("CustomerHeight")
    private String customerHeight;

    @SerializedName("CustomerWeightKg")
    private String customerWeightKg;

    @SerializedName("CustomerWaist")
    private String customerWaist;

    @SerializedName("MemberId")
    private String memberId;

    /**
     * The meter's percent is text, so a progress bar must parse it, for example "75" to 75, and
     * fall back when the value is null or empty.
     */
    @SerializedName("ProfileMeterPercent")
    private String profileMeterPercent;

    @SerializedName("ProfileMeterMsg")
    private String profileMeterMsg;

    /**
     * The birth date is kept exactly as received, with no parsing or format check in this class.
     */
    @SerializedName("CustomerDOB")
    private String customerDOB;

    /**
     * Two street lines, landmark, pincode, city, state and country are independent fields, and any
     * of them can be null when its key is missing.
     */
    @SerializedName("CustomerStreetAddr1")
    private String customerStreetAddr1;

    @SerializedName("CustomerStreetAddr2")
    private String customerStreetAddr2;

    @SerializedName("CustomerLandmark")
    private String customerLandmark;

    @SerializedName("CustomerPincode")
    private String customerPincode;

    @SerializedName("CustomerState")
    private String customerState;

    @SerializedName("CustomerCountry")
    private String customerCountry;

    /**
     * The emergency contact's name, email, phone and relation are flat fields of this object
     * rather than a nested type.
     */
    @SerializedName("CustomerEmergencyFirstName")
    private String customerEmergencyFirstName;

    @SerializedName("CustomerEmergencyLastName")
    private String customerEmergencyLastName;

    @SerializedName("CustomerEmergencyEmail")
    private String customerEmergencyEmail;

    @SerializedName("CustomerEmergencyPhoneNo")
    private String customerEmergencyPhoneNo;

    @SerializedName("CustomerEmergencyRelation")
    private String customerEmergencyRelation;

    @SerializedName("CustomerEmploymentStatus")
    private String customerEmploymentStatus;

    @SerializedName("CustomerSourceOfPromo")
    private String customerSourceOfPromo;

    @SerializedName("CustomerOrganizationName")
    private String customerOrganizationName;

    /**
     * The timestamp is raw text; nothing in this class parses it or compares it.
     */
    @SerializedName("TimeStamp")
    private String timeStamp;

    /**
     * Each getter returns the field as stored, with no trimming, defaulting or copying.
     */
    public String getCustomerFirstName() {
        return customerFirstName;
    }

    public String getCustomerLastName() {
        return customerLastName;
    }

    public String getCustomerProfilePic() {
        return customerProfilePic;
    }

    public String getMotivationStatus() {
        return motivationStatus;
    }

    public String getCustomerGoal() {
        return customerGoal;
    }

    public String getCustomerLevel() {
        return customerLevel;
    }

    public String getCustomerGender() {
        return customerGender;
    }

    public String getCustomerAge() {
        return customerAge;
    }

    public String getTotalCheckins() {
        return totalCheckins;
    }

    public String getCustomerCity() {
        return customerCity;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public String getCustomerEmail() {
        return customerEmail;
    }

    public String getCustomerHeight() {
        return customerHeight;
    }

    public String getCustomerWeightKg() {
        return customerWeightKg;
    }

    public String getCustomerWaist() {
        return customerWaist;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getProfileMeterPercent() {
        return profileMeterPercent;
    }

    public String getProfileMeterMsg() {
        return profileMeterMsg;
    }

    public String getCustomerDOB() {
        return customerDOB;
    }

    public String getCustomerStreetAddr1() {
        return customerStreetAddr1;
    }

    public String getCustomerStreetAddr2() {
        return customerStreetAddr2;
    }

    public String getCustomerLandmark() {
        return customerLandmark;
    }

    public String getCustomerPincode() {
        return customerPincode;
    }

    public String getCustomerState() {
        return customerState;
    }

    public String getCustomerCountry() {
        return customerCountry;
    }

    public String getCustomerEmergencyFirstName() {
        return customerEmergencyFirstName;
    }

    public String getCustomerEmergencyLastName() {
        return customerEmergencyLastName;
    }

    public String getCustomerEmergencyEmail() {
        return customerEmergencyEmail;
    }

    public String getCustomerEmergencyPhoneNo() {
        return customerEmergencyPhoneNo;
    }

    public String getCustomerEmergencyRelation() {
        return customerEmergencyRelation;
    }

    public String getCustomerEmploymentStatus() {
        return customerEmploymentStatus;
    }

    public String getCustomerSourceOfPromo() {
        return customerSourceOfPromo;
    }

    public String getCustomerOrganizationName() {
        return customerOrganizationName;
    }

    public String getTimeStamp() {
        return timeStamp;
    }
}
