/*
 * Holds one course's lesson outline as parsed by Gson: course fields at the top, then sections
 * that each hold their Lesson entries. The two button flags and the alert message arrive as plain
 * strings, and the class does not interpret them.
 */
package com.zaldeto.arccustomerapp.model.course;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A bought course's sections and lessons (course-lecture-list/), with its exam buttons.
 */
public class CourseLessionsDO {
    @SerializedName("CourseId")
    private String courseId;

    @SerializedName("CourseName")
    private String courseName;

    @SerializedName("Duration")
    private String duration;

    @SerializedName("DurationUnit")
    private String durationUnit;

    @SerializedName("ExamAlertMsg")
    private String examAlertMsg;

    /**
     * A flag sent as text, not a boolean, so callers compare the string themselves.
     */
    @SerializedName("ShowViewExamBtn")
    private String showViewExamBtn;

    @SerializedName("ShowResultBtn")
    private String showResultBtn;

    /**
     * Null when the key is absent, so check for null before iterating.
     */
    @SerializedName("SectionList")
    private List<SectionList> sectionList;

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getDuration() {
        return duration;
    }

    public String getDurationUnit() {
        return durationUnit;
    }

    public String getExamAlertMsg() {
        return examAlertMsg;
    }

    public String getShowViewExamBtn() {
        return showViewExamBtn;
    }

    public String getShowResultBtn() {
        return showResultBtn;
    }

    public List<SectionList> getSectionList() {
        return sectionList;
    }
}
