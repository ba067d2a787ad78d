/*
 * Maps one challenge-board post with Gson: its author, counts, times, content and status, all kept
 * as strings. Claps is the one mutable field, so a shown count can change on the loaded object
 * without reloading the page.
 */
package com.zaldeto.arccustomerapp.model.challenges;

import com.google.gson.annotations.SerializedName;

/** One post on a challenge board. */
public class ChallengeBoard {
    @SerializedName("PostId")
    private String postId;
    @SerializedName("UserId")
    private String userId;
    @SerializedName("UserType")
    private String userType;
    @SerializedName("UserName")
    private String userName;
    @SerializedName("UserProfilePic")
    private String userProfilePic;
    /**
     * Held as text, so a change means parsing, adjusting and writing the string back through
     * setClaps; for example "4" becomes "5".
     */
    @SerializedName("Claps")
    private String claps;
    @SerializedName("Comments")
    private String comments;
    /**
     * Date, TimeStamp and HrsTime are three separate server values; nothing here converts between
     * them or checks that they agree.
     */
    @SerializedName("Date")
    private String date;
    @SerializedName("TimeStamp")
    private String timeStamp;
    @SerializedName("HrsTime")
    private String hrsTime;
    @SerializedName("Description")
    private String description;
    /**
     * Image and Video are independent keys; a post may carry either, both or neither.
     */
    @SerializedName("Image")
    private String image;
    @SerializedName("Video")
    private String video;
    @SerializedName("Status")
    private String status;
    @SerializedName("TaskName")
    private String taskName;

    public String getPostId() {
        return postId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserType() {
        return userType;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserProfilePic() {
        return userProfilePic;
    }

    public String getClaps() {
        return claps;
    }

    /**
     * The only setter in the class; every other field changes only through deserialization.
     */
    public void setClaps(String claps) {
        this.claps = claps;
    }

    public String getComments() {
        return comments;
    }

    public String getDate() {
        return date;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getHrsTime() {
        return hrsTime;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getVideo() {
        return video;
    }

    public String getStatus() {
        return status;
    }

    public String getTaskName() {
        return taskName;
    }
}
