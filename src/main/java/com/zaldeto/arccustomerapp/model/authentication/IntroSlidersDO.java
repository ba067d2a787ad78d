package com.zaldeto.arccustomerapp.model.authentication;
import com.google.gson.annotations.SerializedName;
/**
 * One intro slide of the slider sign-in screen: an image, or a video when VideoLink is set.
 */
public class IntroSlidersDO {
    @SerializedName("ImageLink")
    private String imageLink;

    @SerializedName("VideoLink")
    private String videoLink;

    public String getImageLink() {
        return imageLink;
    }

    public String getVideoLink() {
        return videoLink;
    }
}
