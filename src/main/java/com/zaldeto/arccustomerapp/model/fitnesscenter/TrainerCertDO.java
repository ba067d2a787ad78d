package com.zaldeto.arccustomerapp.model.fitnesscenter;

import com.google.gson.annotations.SerializedName;

/**
 * A trainer's certificate or award (picture and title).
 */
public class TrainerCertDO {
    @SerializedName("Title")
    private String title;

    @SerializedName("Image")
    private String image;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
