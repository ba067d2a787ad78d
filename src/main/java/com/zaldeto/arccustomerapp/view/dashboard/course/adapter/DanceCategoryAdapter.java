/*
 * Binds dance categories into rows, each with a title, a horizontal nested list of that category's
 * courses or a "no courses" message, and a show-all button. Each row builds its own
 * CourseListAdapter with purchase mode "0", item kind "0", details hidden and courseWidth as the
 * item width. The show-all button carries its position as tag and gets a CategoryClickListener,
 * which reads context and categories back from this adapter.
 */
package com.zaldeto.arccustomerapp.view.dashboard.course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.course.DanceHomeCourse;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.util.ArrayList;

public class DanceCategoryAdapter extends RecyclerView.Adapter {
    /**
     * Public because CategoryClickListener reads context and categories from here.
     */
    public Context context;
    public ArrayList<DanceHomeCourse> categories;

    /**
     * Passed to every nested CourseListAdapter as itemWidth; above zero, it narrows the course
     * cards when a category has several courses.
     */
    public int courseWidth = 0;

    public DanceCategoryAdapter(Context context, ArrayList<DanceHomeCourse> categories, String buyCourse, int courseWidth, String buyCoursePlan, boolean hideDetails) {
        this.context = context;
        this.categories = categories;
        this.courseWidth = courseWidth;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.dance_categories_list_raw, parent, false);
        return new CategoryViewHolder(v);
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView categoryName, showAllButton;
        public RecyclerView coursesList;
        public TextView noCoursesLabel;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            RelativeLayout container = (RelativeLayout) itemView.findViewById(R.id.container);
            this.categoryName = (TextView) itemView.findViewById(R.id.lblCategoryName);
            this.showAllButton = (TextView) itemView.findViewById(R.id.categoriesSMBtn);
            this.coursesList = (RecyclerView) itemView.findViewById(R.id.categoriesRV);
            this.noCoursesLabel = (TextView) itemView.findViewById(R.id.lblNoCourses);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {

        // The cast holds because onCreateViewHolder only ever creates CategoryViewHolder.
        final CategoryViewHolder holder = (CategoryViewHolder) holder1;
        try {
            DanceHomeCourse category = categories.get(position);
            // The title is set to empty rather than left alone, so a recycled row doesn't show
            // another category's name.
            if (category.getCategoryName() != null && !category.getCategoryName().equalsIgnoreCase("")) {
                holder.categoryName.setText(category.getCategoryName());
            } else {
                holder.categoryName.setText("");
            }
            if (category.getCourseList() != null && category.getCourseList().size() > 0) {
                AppUtils.hideViews(holder.noCoursesLabel);
                AppUtils.showViews(holder.coursesList);
                // A new layout manager and adapter are made on every bind, so a recycled row's
                // nested list is fully replaced with this category's courses.
                holder.coursesList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                holder.coursesList.setNestedScrollingEnabled(false);
                holder.coursesList.setHasFixedSize(true);
                // Purchase mode "0" shows each course by validity, free badge or price. Item kind
                // "0" labels free items with the course prefix. true makes the
                // HIDE_COURSE_WORKSHOP_* resource flags decide which details show.
                CourseListAdapter adapter = new CourseListAdapter(context, category.getCourseList(), "0", courseWidth, "0", true);
                holder.coursesList.setAdapter(adapter);

            } else {
                AppUtils.hideViews(holder.coursesList);
                AppUtils.showViews(holder.noCoursesLabel);
                // Uses the title just set, so an unnamed category gives "No " followed directly by
                // the resource text.
                holder.noCoursesLabel.setText("No " + holder.categoryName.getText() + context.getResources().getText(R.string.no_dance_courses_danceHome));
            }
            holder.showAllButton.setTag(position);
            holder.showAllButton.setOnClickListener(new CategoryClickListener(this));
        } catch (Exception e) {
            // A failure while binding is logged and skips the show-all tag and listener for this
            // row.
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public int getItemCount() {
        // categories must be non-null; its size is the row count.
        return categories.size();
    }


}
