/*
 * Holds one notice as Gson fills it: each private field takes the value of the JSON key named in
 * its annotation. A key missing from the response leaves that field null, and the date stays
 * unparsed text.
 */
package com.zaldeto.arccustomerapp.model.fitnesscenter;

import com.google.gson.annotations.SerializedName;

/**
 * One of the centre's notices (fitness-center-info/notices/).
 */
public class FCNoticesDO {
    @SerializedName("NoticeTitle")
    private String noticeTitle;

    @SerializedName("NoticeDescription")
    private String noticeDescription;

    @SerializedName("NoticeDate")
    private String noticeDate;

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public String getNoticeDescription() {
        return noticeDescription;
    }

    public String getNoticeDate() {
        return noticeDate;
    }
}
