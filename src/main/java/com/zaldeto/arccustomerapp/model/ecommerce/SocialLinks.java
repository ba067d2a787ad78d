/*
 * Gson fills one entry of a store's social list: an icon image, the network's name and the link
 * itself, each null when the response omits its key.
 */
package com.zaldeto.arccustomerapp.model.ecommerce;

import com.google.gson.annotations.SerializedName;

/**
 * A social-media link of a store.
 */
public class SocialLinks {
    @SerializedName("SocialImage")
    private String socialImage;

    @SerializedName("SocialName")
    private String socialName;

    @SerializedName("SocialLink")
    private String socialLink;

    public String getSocialImage() {
        return socialImage;
    }

    public String getSocialName() {
        return socialName;
    }

    public String getSocialLink() {
        return socialLink;
    }
}
