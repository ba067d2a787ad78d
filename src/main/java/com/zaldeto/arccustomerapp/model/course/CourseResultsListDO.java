/*
 * Holds a page of exam results and the list of courses those results can be narrowed to, both
 * parsed by Gson from one JSON response. Result and Course are static nested types, and Gson fills
 * one of each for every entry in its list.
 */
package com.zaldeto.arccustomerapp.model.course;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A page of the member's exam results (result-list/) and the courses they can be filtered by.
 */
public class CourseResultsListDO {
    @SerializedName("ResultList")
    private List<Result> resultList;

    /**
     * The total across all pages, as text. Compare it with resultList.size() to tell whether more
     * pages remain.
     */
    @SerializedName("TotalCount")
    private String totalCount;

    @SerializedName("CourseList")
    private List<Course> courseList;

    public List<Result> getResultList() {
        return resultList;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public List<Course> getCourseList() {
        return courseList;
    }

    /**
     * One exam attempt. The score is split into CorrectAns and TotalQuestion, both strings, so a
     * percentage means parsing both and guarding against a zero total; for example, 8 correct of
     * 10 gives 80 percent.
     */
    public static class Result {
        /**
         * A certificate flag as text; check it before reading CertificateUrl, which is null if the
         * key is absent.
         */
        @SerializedName("IsCertificate")
        private String isCertificate;

        @SerializedName("CertificateUrl")
        private String certificateUrl;

        @SerializedName("ExamDate")
        private String examDate;

        @SerializedName("CourseName")
        private String courseName;

        @SerializedName("ExamName")
        private String examName;

        @SerializedName("CorrectAns")
        private String correctAns;

        @SerializedName("TotalQuestion")
        private String totalQuestion;

        @SerializedName("Status")
        private String status;

        public String getIsCertificate() {
            return isCertificate;
        }

        public String getCertificateUrl() {
            return certificateUrl;
        }

        public String getExamDate() {
            return examDate;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getExamName() {
            return examName;
        }

        public String getCorrectAns() {
            return correctAns;
        }

        public String getTotalQuestion() {
            return totalQuestion;
        }

        public String getStatus() {
            return status;
        }
    }

    /**
     * Just an id and a name, a lighter shape than CourseList.
     */
    public static class Course {
        @SerializedName("CourseId")
        private String courseId;

        @SerializedName("CourseName")
        private String courseName;

        public String getCourseId() {
            return courseId;
        }

        public String getCourseName() {
            return courseName;
        }
    }
}
