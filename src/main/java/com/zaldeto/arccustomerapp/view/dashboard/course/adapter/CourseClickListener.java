/*
 * Opens the lessons screen or the course details screen when a course row is tapped, based on
 * access flags on AppApplication and on fields of the adapter and the course. Every branch passes
 * the same two extras, the course id and the adapter's itemKind under "isWorkshop". Every branch
 * starts the screen from the adapter's context. The row must carry its position as an Integer tag.
 */
package com.zaldeto.arccustomerapp.view.dashboard.course.adapter;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.application.AppApplication;
import com.zaldeto.arccustomerapp.model.course.CourseList;
import com.zaldeto.arccustomerapp.view.dashboard.course.CourseDetailsActivity;
import com.zaldeto.arccustomerapp.view.dashboard.course.LessonsActivity;

public class CourseClickListener implements View.OnClickListener {
    public final CourseListAdapter adapter;

    public CourseClickListener(CourseListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int pos = (int) view.getTag();
        CourseList course = this.adapter.courses.get(pos);
        // The membership path applies only when membership access is on and the package name
        // differs from the one compared here; every other case decides by the adapter's purchase
        // mode.
        if (AppApplication.isCourseAccessByMembership && !AppApplication.packageName.equalsIgnoreCase("com.example.partnerapp")) {
            // A user with course access goes straight to lessons; otherwise only a course of type
            // "FRE" (case ignored) opens lessons, and the rest open details.
            if (AppApplication.hasCourseAccess) {
                Intent intent = new Intent(this.adapter.context, LessonsActivity.class);
                intent.putExtra("courseId", course.getCourseId());
                intent.putExtra("isWorkshop", this.adapter.itemKind);
                this.adapter.context.startActivity(intent);
            } else {
                if (course.getCourseType() != null && course.getCourseType().equalsIgnoreCase("FRE")) {
                    Intent intent = new Intent(this.adapter.context, LessonsActivity.class);
                    intent.putExtra("courseId", course.getCourseId());
                    intent.putExtra("isWorkshop", this.adapter.itemKind);
                    this.adapter.context.startActivity(intent);
                } else {
                    Intent intent = new Intent(this.adapter.context, CourseDetailsActivity.class);
                    intent.putExtra("courseId", course.getCourseId());
                    intent.putExtra("isWorkshop", this.adapter.itemKind);
                    this.adapter.context.startActivity(intent);
                }
            }
        } else {
            // Purchase mode "1" opens lessons for every course; otherwise a course whose buy flag
            // is "1" opens lessons, and any other value, or null, opens details.
            if (this.adapter.purchaseMode.equalsIgnoreCase("1")) {
                Intent intent = new Intent(this.adapter.context, LessonsActivity.class);
                intent.putExtra("courseId", course.getCourseId());
                intent.putExtra("isWorkshop", this.adapter.itemKind);
                this.adapter.context.startActivity(intent);
            } else {
                if (course.getBuyCourse() != null && course.getBuyCourse().equalsIgnoreCase("1")) {
                    Intent intent = new Intent(this.adapter.context, LessonsActivity.class);
                    intent.putExtra("courseId", course.getCourseId());
                    intent.putExtra("isWorkshop", this.adapter.itemKind);
                    this.adapter.context.startActivity(intent);
                } else {
                    Intent intent = new Intent(this.adapter.context, CourseDetailsActivity.class);
                    intent.putExtra("courseId", course.getCourseId());
                    intent.putExtra("isWorkshop", this.adapter.itemKind);
                    this.adapter.context.startActivity(intent);
                }
            }

        }
    }
}
