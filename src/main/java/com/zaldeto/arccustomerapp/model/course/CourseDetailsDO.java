/*
 * Holds one course's detail data as Gson reads it from a JSON object. Each private field is filled
 * by reflection from the key named in its @SerializedName, so Java field names can change freely
 * but the key strings must match the response exactly. Every value is kept as a String, including
 * counts, prices, dates and the rating, so any arithmetic or comparison is left to the caller. The
 * class has getters only, and a key the response omits leaves its field null.
 */
package com.zaldeto.arccustomerapp.model.course;

import com.google.gson.annotations.SerializedName;

/**
 * A course as its details screen shows it (course-details/).
 */
public class CourseDetailsDO {
    /**
     * Link to the demo video; it is null when the response has no such key, so check it before
     * playing.
     */
    @SerializedName("DemoVideoURL")
    private String demoVideoURL;

    @SerializedName("CourseImage")
    private String courseImage;

    @SerializedName("CourseName")
    private String courseName;

    @SerializedName("CreatedBy")
    private String createdBy;

    @SerializedName("CreatedOn")
    private String createdOn;

    /**
     * A count delivered as text; Integer.parseInt throws NumberFormatException on a blank or
     * non-numeric value.
     */
    @SerializedName("CustomerCount")
    private String customerCount;

    @SerializedName("Duration")
    private String duration;

    @SerializedName("DurationUnit")
    private String durationUnit;

    @SerializedName("CourseLevel")
    private String courseLevel;

    @SerializedName("CourseCategory")
    private String courseCategory;

    /**
     * Kept apart from every amount string; nothing in this class joins the symbol to a price.
     */
    @SerializedName("CurrencyUnicode")
    private String currencyUnicode;

    @SerializedName("CourseType")
    private String courseType;

    /**
     * This is the first of three separate price keys, with the discounted amount and the course
     * amount after it; the class never compares them or picks one.
     */
    @SerializedName("BuyCoursePrice")
    private String buyCoursePrice;

    @SerializedName("CourseDiscountedAmt")
    private String courseDiscountedAmt;

    @SerializedName("CourseAmount")
    private String courseAmount;

    /**
     * BuyCourse, BuyCourseValidity and Validity are independent strings; no getter here derives
     * one from another.
     */
    @SerializedName("BuyCourse")
    private String buyCourse;

    @SerializedName("BuyCourseValidity")
    private String buyCourseValidity;

    @SerializedName("Validity")
    private String validity;

    @SerializedName("CourseDescription")
    private String courseDescription;

    @SerializedName("PdfUrl")
    private String pdfUrl;

    @SerializedName("TermsCondition")
    private String termsCondition;

    @SerializedName("Rating")
    private String rating;

    @SerializedName("Offer")
    private String offer;

    public String getDemoVideoURL() {
        return demoVideoURL;
    }

    public String getCourseImage() {
        return courseImage;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public String getCustomerCount() {
        return customerCount;
    }

    public String getDuration() {
        return duration;
    }

    public String getDurationUnit() {
        return durationUnit;
    }

    public String getCourseLevel() {
        return courseLevel;
    }

    public String getCourseCategory() {
        return courseCategory;
    }

    public String getCurrencyUnicode() {
        return currencyUnicode;
    }

    public String getCourseType() {
        return courseType;
    }

    public String getBuyCoursePrice() {
        return buyCoursePrice;
    }

    public String getCourseDiscountedAmt() {
        return courseDiscountedAmt;
    }

    public String getCourseAmount() {
        return courseAmount;
    }

    public String getBuyCourse() {
        return buyCourse;
    }

    public String getBuyCourseValidity() {
        return buyCourseValidity;
    }

    public String getValidity() {
        return validity;
    }

    public String getCourseDescription() {
        return courseDescription;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public String getTermsCondition() {
        return termsCondition;
    }

    public String getRating() {
        return rating;
    }

    public String getOffer() {
        return offer;
    }
}
