package com.zaldeto.arccustomerapp.model.course;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;

/**
 * The course home (course-home-page/): courses by category and the latest releases.
 */
public class DanceHomeDO {
    @SerializedName("Courses")
    private ArrayList<DanceHomeCourse> courses;

    @SerializedName("LatestReleases")
    private ArrayList<CourseList> latestReleases;

    public ArrayList<DanceHomeCourse> getCourses() {
        return courses;
    }

    public ArrayList<CourseList> getLatestReleases() {
        return latestReleases;
    }
}
