/*
 * Groups one category's courses on the course home, reusing CourseList for each entry so that home
 * and list screens share one course shape.
 */
package com.zaldeto.arccustomerapp.model.course;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

/**
 * A course category of the course home with its courses.
 */
public class DanceHomeCourse {
    @SerializedName("CategoryId")
    private String categoryId;

    @SerializedName("CategoryName")
    private String categoryName;

    /**
     * Null when the key is absent from the category object.
     */
    @SerializedName("CourseList")
    private ArrayList<CourseList> courseList;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public ArrayList<CourseList> getCourseList() {
        return courseList;
    }
}
