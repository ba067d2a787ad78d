package com.zaldeto.arccustomerapp.model.ecommerce;

import com.google.gson.annotations.SerializedName;

/**
 * Whether a product is delivered to a pincode ("1" = deliverable).
 */
public class ProductPincodeVerification {
    @SerializedName("ProductVerificationStatus")
    private String productVerificationStatus;

    public String getProductVerificationStatus() {
        return productVerificationStatus;
    }
}
