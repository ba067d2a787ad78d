package com.zaldeto.arccustomerapp.model.diary;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A note on a diary entry (HTML text) with its author: the member ("CUSTOMER") or a trainer.
 */
public class Notes implements Serializable {

    @SerializedName("Note")
    private String note;

    @SerializedName("UserProfielPic")
    private String userProfielPic;

    @SerializedName("UserName")
    private String userName;

    @SerializedName("UserType")
    private String userType;

    @SerializedName("UserId")
    private String userId;

    public String getNote() {
        return note;
    }

    public String getUserProfielPic() {
        return userProfielPic;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserType() {
        return userType;
    }

    public String getUserId() {
        return userId;
    }
}
