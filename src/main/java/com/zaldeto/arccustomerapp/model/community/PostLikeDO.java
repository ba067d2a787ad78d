package com.zaldeto.arccustomerapp.model.community;

import com.google.gson.annotations.SerializedName;

/** A post's like state after a like or unlike (IsLiked 1 or 0) and its like count. */
public class PostLikeDO {
    @SerializedName("IsLiked")
    private Integer isLiked;
    @SerializedName("LikesCount")
    private String likesCount;

    public Integer getIsLiked() {
        return isLiked;
    }

    public String getLikesCount() {
        return likesCount;
    }
}
