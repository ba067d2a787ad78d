/*
 * Holds one exercise's detail page as Gson reads it: the name, body part and type, three blocks of
 * text, and several media references. The four video fields are independent strings, and any mix
 * of them may be null, so a reader must check each one before choosing what to play. No field is
 * validated or converted.
 */
package com.zaldeto.arccustomerapp.model.workout;

import com.google.gson.annotations.SerializedName;

/**
 * An exercise's details and media.
 */
public class WODetailsDO {
    @SerializedName("ExerciseName")
    private String exerciseName;
    @SerializedName("BodyPart")
    private String bodyPart;
    @SerializedName("ExerciseType")
    private String exerciseType;
    /**
     * Description, instructions and tips are plain strings. Any line breaks or markup inside them
     * pass through unchanged.
     */
    @SerializedName("ExerciseDescription")
    private String exerciseDescription;
    @SerializedName("ExerciseInstructions")
    private String exerciseInstructions;
    @SerializedName("ExerciseTips")
    private String exerciseTips;
    /**
     * The key is spelled "ExerciseBenfits", and the annotation must keep that spelling or the
     * value will silently stay null.
     */
    @SerializedName("ExerciseBenfits")
    private String exerciseBenfits;
    /**
     * Four separate video sources, none of them preferred in code here. An empty string and null
     * are different values, so tests should cover both.
     */
    @SerializedName("ExerciseVideo")
    private String exerciseVideo;
    @SerializedName("InAppVideoUrl")
    private String inAppVideoUrl;
    @SerializedName("ThirdPartyVideoLink")
    private String thirdPartyVideoLink;
    @SerializedName("YoutubeVideoLink")
    private String youtubeVideoLink;
    /**
     * The GIF and the image are separate links, and either can be absent.
     */
    @SerializedName("ExerciseGif")
    private String exerciseGif;
    @SerializedName("ExerciseImage")
    private String exerciseImage;

    public String getExerciseName() {
        return exerciseName;
    }

    public void setExerciseName(String exerciseName) {
        this.exerciseName = exerciseName;
    }

    public String getBodyPart() {
        return bodyPart;
    }

    public void setBodyPart(String bodyPart) {
        this.bodyPart = bodyPart;
    }

    public String getExerciseType() {
        return exerciseType;
    }

    public void setExerciseType(String exerciseType) {
        this.exerciseType = exerciseType;
    }

    public String getExerciseDescription() {
        return exerciseDescription;
    }

    public void setExerciseDescription(String exerciseDescription) {
        this.exerciseDescription = exerciseDescription;
    }

    public String getExerciseInstructions() {
        return exerciseInstructions;
    }

    public void setExerciseInstructions(String exerciseInstructions) {
        this.exerciseInstructions = exerciseInstructions;
    }

    public String getExerciseTips() {
        return exerciseTips;
    }

    public void setExerciseTips(String exerciseTips) {
        this.exerciseTips = exerciseTips;
    }

    public String getExerciseBenfits() {
        return exerciseBenfits;
    }

    public void setExerciseBenfits(String exerciseBenfits) {
        this.exerciseBenfits = exerciseBenfits;
    }

    public String getExerciseVideo() {
        return exerciseVideo;
    }

    public void setExerciseVideo(String exerciseVideo) {
        this.exerciseVideo = exerciseVideo;
    }

    public String getInAppVideoUrl() {
        return inAppVideoUrl;
    }

    public void setInAppVideoUrl(String inAppVideoUrl) {
        this.inAppVideoUrl = inAppVideoUrl;
    }

    public String getThirdPartyVideoLink() {
        return thirdPartyVideoLink;
    }

    public void setThirdPartyVideoLink(String thirdPartyVideoLink) {
        this.thirdPartyVideoLink = thirdPartyVideoLink;
    }

    public String getYoutubeVideoLink() {
        return youtubeVideoLink;
    }

    public void setYoutubeVideoLink(String youtubeVideoLink) {
        this.youtubeVideoLink = youtubeVideoLink;
    }

    public String getExerciseGif() {
        return exerciseGif;
    }

    public void setExerciseGif(String exerciseGif) {
        this.exerciseGif = exerciseGif;
    }

    public String getExerciseImage() {
        return exerciseImage;
    }

    public void setExerciseImage(String exerciseImage) {
        this.exerciseImage = exerciseImage;
    }
}
