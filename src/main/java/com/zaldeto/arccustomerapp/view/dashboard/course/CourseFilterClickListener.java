/*
 * Handles a tap on a course row in the filter sheet. It reads the course at the row's tagged
 * position and points the exam results screen at that course. It then clears the screen's current
 * results and reloads them from page 1, then closes the sheet. The host is reached through the
 * sheet's callback and must be a ViewExamResultsActivity.
 */
package com.zaldeto.arccustomerapp.view.dashboard.course;

import android.view.View;

import com.zaldeto.arccustomerapp.utils.AppLog;

import java.util.Objects;

public class CourseFilterClickListener implements View.OnClickListener {
    public final CourseFilterBottomSheet.CourseFilterAdapter adapter;

    public CourseFilterClickListener(CourseFilterBottomSheet.CourseFilterAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // Adapter position set in onBindViewHolder; for example, 2 for the third course.
        int pos = (int) view.getTag();
        CourseFilterBottomSheet.CourseFilterCallback callback = this.adapter.sheet.callback;
        String courseName = this.adapter.courses.get(pos).getCourseName();
        String courseId = this.adapter.courses.get(pos).getCourseId();
        ViewExamResultsActivity activity = (ViewExamResultsActivity) callback;
        Objects.requireNonNull(activity);
        try {
            // reload the results for the selected course from the first page
            activity.courseName = courseName;
            activity.courseId = courseId;
            activity.resultItems.clear();
            activity.resultsAdapter.notifyDataSetChanged();
            activity.pageNumber = 1;
            activity.loadResults();
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
        // Runs even when the reload throws, because the try block only logs the error.
        this.adapter.sheet.dismiss();
    }
}
