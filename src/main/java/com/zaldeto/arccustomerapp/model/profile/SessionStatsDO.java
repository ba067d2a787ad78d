package com.zaldeto.arccustomerapp.model.profile;

import com.google.gson.annotations.SerializedName;

/**
 * A count of sessions of one kind, shown as a tile on the statistics screen.
 */
public class SessionStatsDO {
    @SerializedName("Title")
    private String title;

    @SerializedName("Count")
    private String count;

    @SerializedName("CategoryId")
    private String categoryId;

    public String getTitle() {
        return title;
    }

    public String getCount() {
        return count;
    }

    public String getCategoryId() {
        return categoryId;
    }
}
