/*
 * Holds one course summary as Gson reads it from a list entry. The same type fills the course
 * lists of CourseListDO, DanceHomeCourse and DanceHomeDO. It shares its pricing, duration and
 * purchase keys with CourseDetailsDO but adds CourseId, which CourseDetailsDO does not carry. All
 * values are Strings, and the class has getters only.
 */
package com.zaldeto.arccustomerapp.model.course;

import com.google.gson.annotations.SerializedName;

/**
 * A course or workshop as the home page and the course screens list it (course-list/).
 */
public class CourseList {
    /**
     * The only identifier in this type; every other field is display, pricing or purchase text.
     */
    @SerializedName("CourseId")
    private String courseId;

    @SerializedName("CourseName")
    private String courseName;

    @SerializedName("CourseImage")
    private String courseImage;

    @SerializedName("CourseLevel")
    private String courseLevel;

    @SerializedName("CourseCategory")
    private String courseCategory;

    @SerializedName("CourseType")
    private String courseType;

    /**
     * The amount and the discounted amount are two separate strings; nothing here works out a
     * discount from them.
     */
    @SerializedName("CourseAmount")
    private String courseAmount;

    @SerializedName("CourseDiscountedAmt")
    private String courseDiscountedAmt;

    @SerializedName("CurrencyUnicode")
    private String currencyUnicode;

    @SerializedName("Duration")
    private String duration;

    @SerializedName("DurationUnit")
    private String durationUnit;

    /**
     * Purchase state arrives as text and is paired with its validity in the next field.
     */
    @SerializedName("BuyCourse")
    private String buyCourse;

    @SerializedName("BuyCourseValidity")
    private String buyCourseValidity;

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseImage() {
        return courseImage;
    }

    public String getCourseLevel() {
        return courseLevel;
    }

    public String getCourseCategory() {
        return courseCategory;
    }

    public String getCourseType() {
        return courseType;
    }

    public String getCourseAmount() {
        return courseAmount;
    }

    public String getCourseDiscountedAmt() {
        return courseDiscountedAmt;
    }

    public String getCurrencyUnicode() {
        return currencyUnicode;
    }

    public String getDuration() {
        return duration;
    }

    public String getDurationUnit() {
        return durationUnit;
    }

    public String getBuyCourse() {
        return buyCourse;
    }

    public String getBuyCourseValidity() {
        return buyCourseValidity;
    }
}
