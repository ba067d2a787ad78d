/*
 * Gson fills one address from JSON, keeping each part (building, road, locality, city, pincode,
 * state, country and contact) as a string, next to a ready-made FullAddress line. Serializable
 * lets an address be written out with Java serialization and restored as a copy.
 */
package com.zaldeto.arccustomerapp.model.ecommerce;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A delivery address of the member (ecommerce/address-list/).
 */
public class AddressDO implements Serializable {
    @SerializedName("AddressId")
    private String addressId;

    @SerializedName("AddressType")
    private String addressType;

    @SerializedName("BuildingName")
    private String buildingName;

    @SerializedName("RoadName")
    private String roadName;

    @SerializedName("Locality")
    private String locality;

    @SerializedName("City")
    private String city;

    /**
     * Pincode stays a string, so leading zeros survive; parsing it as a number would drop them.
     */
    @SerializedName("Pincode")
    private String pincode;

    @SerializedName("State")
    private String state;

    @SerializedName("Country")
    private String country;

    @SerializedName("ContactName")
    private String contactName;

    /**
     * The number is kept as text, so formatting characters such as a plus sign or spaces are not
     * lost.
     */
    @SerializedName("ContactMobileNo")
    private String contactMobileNo;

    /**
     * FullAddress comes from the server as one string; this class never builds it from the
     * separate parts.
     */
    @SerializedName("FullAddress")
    private String fullAddress;

    public String getAddressId() {
        return addressId;
    }

    public String getAddressType() {
        return addressType;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public String getRoadName() {
        return roadName;
    }

    public String getLocality() {
        return locality;
    }

    public String getCity() {
        return city;
    }

    public String getPincode() {
        return pincode;
    }

    public String getState() {
        return state;
    }

    public String getCountry() {
        return country;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactMobileNo() {
        return contactMobileNo;
    }

    public String getFullAddress() {
        return fullAddress;
    }
}
