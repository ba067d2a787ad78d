package com.zaldeto.arccustomerapp.model.course;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

/**
 * A page of courses (course-list/): the courses, how many match and how many the member bought.
 */
public class CourseListDO {
    @SerializedName("CourseList")
    private ArrayList<CourseList> courseList;

    @SerializedName("TotalCount")
    private String totalCount;

    @SerializedName("BoughtCoursesCount")
    private String boughtCoursesCount;

    public ArrayList<CourseList> getCourseList() {
        return courseList;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public String getBoughtCoursesCount() {
        return boughtCoursesCount;
    }
}
