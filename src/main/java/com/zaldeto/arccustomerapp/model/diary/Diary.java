/*
 * Holds one diary entry as Gson reads it, including the centre's form answers and the nested
 * notes. It implements Serializable so that a whole entry can be put into an Intent extra. Notes
 * is Serializable too, which this needs because the entry holds a list of notes. Only the three
 * media links have setters, so an edit screen can replace a link on the passed copy while every
 * other field stays as the server sent it.
 */
package com.zaldeto.arccustomerapp.model.diary;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A diary entry (load-diary/, diary-details/): its title, media links, the centre's form fields and
 * the notes added to it. Serializable: the edit screen gets it as the extra "diaryData".
 */
public class Diary implements Serializable {

    @SerializedName("DiaryId")
    private String diaryId;

    @SerializedName("Name")
    private String name;

    @SerializedName("Type")
    private String type;

    @SerializedName("CheckInId")
    private String checkInId;

    @SerializedName("Date")
    private String date;

    /**
     * A separate key from Date; both are text, and nothing here links them.
     */
    @SerializedName("TimeStamp")
    private String timeStamp;

    @SerializedName("ImageLink")
    private String imageLink;

    @SerializedName("VideoLink")
    private String videoLink;

    @SerializedName("PdfLink")
    private String pdfLink;

    /**
     * This field and the four after it hold form answers as free text, each with a getter and no
     * setter.
     */
    @SerializedName("DietActivityRecall")
    private String dietActivityRecall;

    @SerializedName("SignSymtoms")
    private String signSymtoms;

    @SerializedName("FoodAllowedOrNot")
    private String foodAllowedOrNot;

    @SerializedName("MedicalReport")
    private String medicalReport;

    @SerializedName("MiscellaneousNotes")
    private String miscellaneousNotes;

    @SerializedName("Notes")
    private List<Notes> notes;

    public String getDiaryId() {
        return diaryId;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getCheckInId() {
        return checkInId;
    }

    public String getDate() {
        return date;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getImageLink() {
        return imageLink;
    }

    /**
     * Changes only this copy; the new link reaches the server only if a caller sends it.
     */
    public void setImageLink(String imageLink) {
        this.imageLink = imageLink;
    }

    public String getVideoLink() {
        return videoLink;
    }

    public void setVideoLink(String videoLink) {
        this.videoLink = videoLink;
    }

    public String getPdfLink() {
        return pdfLink;
    }

    public void setPdfLink(String pdfLink) {
        this.pdfLink = pdfLink;
    }

    public String getDietActivityRecall() {
        return dietActivityRecall;
    }

    public String getSignSymtoms() {
        return signSymtoms;
    }

    public String getFoodAllowedOrNot() {
        return foodAllowedOrNot;
    }

    public String getMedicalReport() {
        return medicalReport;
    }

    public String getMiscellaneousNotes() {
        return miscellaneousNotes;
    }

    public List<Notes> getNotes() {
        return notes;
    }
}
