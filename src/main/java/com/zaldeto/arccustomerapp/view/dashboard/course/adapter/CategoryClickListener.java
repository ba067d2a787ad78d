/*
 * Opens the course list screen for the category whose row was tapped, reading the row position
 * from the view's tag and the category from the owning DanceCategoryAdapter's list.
 */
package com.zaldeto.arccustomerapp.view.dashboard.course.adapter;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.model.course.DanceHomeCourse;
import com.zaldeto.arccustomerapp.view.dashboard.course.CourseListActivity;

public class CategoryClickListener implements View.OnClickListener {

    public final DanceCategoryAdapter owner;

    public CategoryClickListener(DanceCategoryAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The tag is the position DanceCategoryAdapter stored when it bound the row.
        int position = (Integer) view.getTag();
        DanceHomeCourse course = this.owner.categories.get(position);
        Intent viewAllIntent = new Intent(this.owner.context, CourseListActivity.class);
        // A null or empty id still puts an empty string extra, so the activity always receives a
        // categoryId string.
        if (course.getCategoryId() != null && !course.getCategoryId().equalsIgnoreCase("")) {
            viewAllIntent.putExtra("categoryId", course.getCategoryId());
        } else {
            viewAllIntent.putExtra("categoryId", "");
        }
        this.owner.context.startActivity(viewAllIntent);
    }
}
