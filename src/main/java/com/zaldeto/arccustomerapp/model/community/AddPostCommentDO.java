/*
 * Holds the server's echo of a newly added comment or reply, filled by Gson through the
 * @SerializedName keys. Every field is a read-only String, and an absent key leaves its field
 * null.
 */
package com.zaldeto.arccustomerapp.model.community;

import com.google.gson.annotations.SerializedName;

/** The comment or reply just added (CommentType ParentComment or SubComment). */
public class AddPostCommentDO {
    /**
     * This tells a top-level comment from a reply, so compare it as text, and null-check it first.
     */
    @SerializedName("CommentType")
    private String commentType;
    @SerializedName("CommentId")
    private String commentId;
    @SerializedName("Comment")
    private String comment;
    @SerializedName("UserId")
    private String userId;
    @SerializedName("UserName")
    private String userName;
    @SerializedName("UserProfilePic")
    private String userProfilePic;
    @SerializedName("UserType")
    private String userType;
    /**
     * CreatedAt is an unparsed string, so its format is whatever the server sends.
     */
    @SerializedName("CreatedAt")
    private String createdAt;

    public String getCommentType() {
        return commentType;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getComment() {
        return comment;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserProfilePic() {
        return userProfilePic;
    }

    public String getUserType() {
        return userType;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
