/*
 * Holds the signed-in member as Gson fills it from a JSON response. Gson sets each private field
 * by reflection from its @SerializedName key, and the class only reads it back through getters.
 * There are no setters, so an instance changes only through deserialization. A key missing from
 * the response leaves its field null. Checklist is the one nested object: it is mapped through
 * CheckList's own fields rather than kept as text.
 */
package com.zaldeto.arccustomerapp.model.authentication;

import com.google.gson.annotations.SerializedName;
import com.zaldeto.arccustomerapp.model.generic.CheckList;

/**
 * The signed-in member, as the login and sign-up calls return it. PrefsManager.saveAuthenticatedUser
 * stores it; Payload is the member's centre API key in multi-centre builds (empty when the member
 * still has to pick a centre).
 */
public class AuthenticationDO {

    /**
     * Gson matches the annotation key, not the Java name, so renaming the field is harmless but
     * editing the key breaks the mapping.
     */
    @SerializedName("CustomerUserId")
    private String customerUserId;

    @SerializedName("DemoUserId")
    private String demoUserId;

    @SerializedName("Payload")
    private String payload;

    @SerializedName("CustomerFirstName")
    private String customerFirstName;

    @SerializedName("CustomerLastName")
    private String customerLastName;

    @SerializedName("CustomerProfilePic")
    private String customerProfilePic;

    @SerializedName("CustomerCoverPic")
    private String customerCoverPic;

    @SerializedName("MotivationStatus")
    private String motivationStatus;

    @SerializedName("CustomerMobile")
    private String customerMobile;

    @SerializedName("CustomerEmail")
    private String customerEmail;

    @SerializedName("CustomerGender")
    private String customerGender;

    /**
     * Filled from a nested JSON object; if the key is absent, getChecklist returns null and
     * callers must check for it.
     */
    @SerializedName("Checklist")
    private CheckList checklist;

    public String getCustomerUserId() {
        return customerUserId;
    }

    public String getDemoUserId() {
        return demoUserId;
    }

    public String getPayload() {
        return payload;
    }

    public String getCustomerFirstName() {
        return customerFirstName;
    }

    public String getCustomerLastName() {
        return customerLastName;
    }

    public String getCustomerProfilePic() {
        return customerProfilePic;
    }

    public String getCustomerCoverPic() {
        return customerCoverPic;
    }

    public String getMotivationStatus() {
        return motivationStatus;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public String getCustomerEmail() {
        return customerEmail;
    }

    public String getCustomerGender() {
        return customerGender;
    }

    public CheckList getChecklist() {
        return checklist;
    }
}
