/*
 * Holds Gson's parse of the assessment form as eleven string fields, read only through getters.
 * Each field takes the JSON value whose key its annotation names, so those keys must match the
 * server's text letter for letter, CheifComplain included. Renaming a Java field is harmless, but
 * changing a key string breaks the mapping and leaves the field null.
 */
package com.zaldeto.arccustomerapp.model.physiotherapy;

import com.google.gson.annotations.SerializedName;

/**
 * The member's physiotherapy assessment form as last submitted.
 */
public class PhysiotheraphyFormDetailsDO {
    @SerializedName("PhysioId")
    private String physioId;

    @SerializedName("CheifComplain")
    private String cheifComplain;

    @SerializedName("ProblemDurationValue")
    private String problemDurationValue;

    @SerializedName("HowStartValue")
    private String howStartValue;

    @SerializedName("UnknownReason")
    private String unknownReason;

    /**
     * The grade is text, so using it as a number needs parsing first, and null must be handled
     * when the key is absent.
     */
    @SerializedName("PainGrade")
    private String painGrade;

    /**
     * The four image slots are fixed fields rather than a list, so a missing picture reads as a
     * null field, not as a shorter list.
     */
    @SerializedName("ImageOne")
    private String imageOne;

    @SerializedName("ImageTwo")
    private String imageTwo;

    @SerializedName("ImageThree")
    private String imageThree;

    @SerializedName("ImageFour")
    private String imageFour;

    @SerializedName("Note")
    private String note;

    public String getPhysioId() {
        return physioId;
    }

    public String getCheifComplain() {
        return cheifComplain;
    }

    public String getProblemDurationValue() {
        return problemDurationValue;
    }

    public String getHowStartValue() {
        return howStartValue;
    }

    public String getUnknownReason() {
        return unknownReason;
    }

    public String getPainGrade() {
        return painGrade;
    }

    public String getImageOne() {
        return imageOne;
    }

    public String getImageTwo() {
        return imageTwo;
    }

    public String getImageThree() {
        return imageThree;
    }

    public String getImageFour() {
        return imageFour;
    }

    public String getNote() {
        return note;
    }
}
