/*
 * Holds one lesson as Gson reads it. The PDF, video and workshop links sit in separate fields, and
 * the class does not say which one a lesson uses, so callers test each for null or empty.
 */
package com.zaldeto.arccustomerapp.model.course;

import com.google.gson.annotations.SerializedName;

/**
 * A lesson of a course section: a video, a PDF or a live workshop link.
 */
public class Lesson {
    @SerializedName("LessonsName")
    private String lessonsName;

    /**
     * LessonsDuration and LessonsDurationValue are two separate duration keys, both text, with no
     * conversion between them here.
     */
    @SerializedName("LessonsDuration")
    private String lessonsDuration;

    @SerializedName("LessonsDurationValue")
    private String lessonsDurationValue;

    @SerializedName("LessonsDescription")
    private String lessonsDescription;

    @SerializedName("LessonsPdf")
    private String lessonsPdf;

    @SerializedName("LessonsVideoLink")
    private String lessonsVideoLink;

    /**
     * The third kind of link, beside the PDF and video links above.
     */
    @SerializedName("WorkshopURL")
    private String workshopURL;

    public String getLessonsName() {
        return lessonsName;
    }

    public String getLessonsDuration() {
        return lessonsDuration;
    }

    public String getLessonsDurationValue() {
        return lessonsDurationValue;
    }

    public String getLessonsDescription() {
        return lessonsDescription;
    }

    public String getLessonsPdf() {
        return lessonsPdf;
    }

    public String getLessonsVideoLink() {
        return lessonsVideoLink;
    }

    public String getWorkshopURL() {
        return workshopURL;
    }
}
