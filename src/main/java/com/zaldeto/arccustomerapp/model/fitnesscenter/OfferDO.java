/*
 * Holds the offer's texts and pictures as Gson reads them. These are a title and description, a
 * primary and a secondary visual each given both as a GIF and as a still image, and a background
 * image. All seven values are strings, and a key absent from the response leaves its field null.
 */
package com.zaldeto.arccustomerapp.model.fitnesscenter;
import com.google.gson.annotations.SerializedName;
/**
 * The centre's sign-up offer (fitness-center-offer/), shown in the walk-through and sign-in offer dialogs.
 */
public class OfferDO {
    @SerializedName("OfferTitle")
    private String offerTitle;

    @SerializedName("OfferDescription")
    private String offerDescription;

    /**
     * The GIF and the still image of one slot come as separate fields, so either may be present
     * without the other.
     */
    @SerializedName("OfferPrimaryGif")
    private String offerPrimaryGif;

    @SerializedName("OfferPrimaryImg")
    private String offerPrimaryImg;

    @SerializedName("OfferSecondaryGif")
    private String offerSecondaryGif;

    @SerializedName("OfferSecondaryImg")
    private String offerSecondaryImg;

    @SerializedName("OfferBackgroundImg")
    private String offerBackgroundImg;

    public String getOfferTitle() {
        return offerTitle;
    }

    public String getOfferDescription() {
        return offerDescription;
    }

    public String getOfferPrimaryGif() {
        return offerPrimaryGif;
    }

    public String getOfferPrimaryImg() {
        return offerPrimaryImg;
    }

    public String getOfferSecondaryGif() {
        return offerSecondaryGif;
    }

    public String getOfferSecondaryImg() {
        return offerSecondaryImg;
    }

    public String getOfferBackgroundImg() {
        return offerBackgroundImg;
    }
}
