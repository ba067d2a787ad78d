/*
 * Shows a bottom sheet listing courses by name so the user can pick one course for the exam
 * results screen. The list comes from the static courses field, which the caller must set before
 * the sheet's view is created. onAttach takes the callback from the parent fragment, or else from
 * the hosting context. Each row's click goes to CourseFilterClickListener, which reaches the sheet
 * through the adapter's sheet reference. The callback is cleared in onDetach, so it is only set
 * while the sheet is attached.
 */
package com.zaldeto.arccustomerapp.view.dashboard.course;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.course.CourseResultsListDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

public class CourseFilterBottomSheet extends BottomSheetDialogFragment {

    public interface CourseFilterCallback {

    }

    /**
     * Static, so every instance shares it, and it must be assigned before onCreateView runs; the
     * adapter constructor stores this same list reference rather than building its own.
     */
    public static List<CourseResultsListDO.Course> courses;

    public RecyclerView filterList;

    /**
     * Set in onAttach and cleared in onDetach; CourseFilterClickListener reads it through the
     * adapter's sheet reference to reach the host screen.
     */
    public CourseFilterCallback callback;

    public ImageView closeImage;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A parent fragment is preferred over the activity as the callback host; whichever is
        // chosen must implement CourseFilterCallback, or the cast throws ClassCastException.
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null) {
            callback = (CourseFilterCallback) parentFragment;
        } else {
            callback = (CourseFilterCallback) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_course_results_filter_bottom_sheet, container, false);
        // Failures while wiring the views are logged, and the inflated view is still returned, so
        // the sheet opens even if the list could not be set up.
        try {
            closeImage = view.findViewById(R.id.imgClose);
            filterList = view.findViewById(R.id.rvFilter);
            closeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            CourseFilterAdapter adapter = new CourseFilterAdapter(getContext(), CourseFilterBottomSheet.courses);
            filterList.setLayoutManager(new LinearLayoutManager(getContext()));
            filterList.setNestedScrollingEnabled(false);
            filterList.setHasFixedSize(true);
            filterList.setAdapter(adapter);


        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }
        return view;
    }

    @Override
    public void onDetach() {
        // Cleared before super.onDetach, so the sheet no longer refers to its host once it is
        // detached.
        callback = null;
        super.onDetach();
    }

    /**
     * Binds one row per course, showing its name; each row's tag holds its position so the shared
     * click listener can look the course up again.
     */
    public class CourseFilterAdapter extends RecyclerView.Adapter {
        public Context context;
        public List<CourseResultsListDO.Course> courses;
        /**
         * Back reference that CourseFilterClickListener uses to read the sheet's callback and to
         * dismiss the sheet.
         */
        public CourseFilterBottomSheet sheet;

        public CourseFilterAdapter(Context context, List<CourseResultsListDO.Course> courses) {
            this.context = context;
            this.courses = courses;
            this.sheet = CourseFilterBottomSheet.this;
        }

        @Override
        public int getItemCount() {
            return this.courses.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FilterViewHolder viewHolder = (FilterViewHolder) holder;
            try {
                viewHolder.statusLabel.setText(courses.get(position).getCourseName());
                // CourseFilterClickListener indexes courses with this tag; it is reset on each
                // bind because a recycled holder may now show a different row.
                viewHolder.container.setTag(position);
                viewHolder.container.setOnClickListener(new CourseFilterClickListener(CourseFilterAdapter.this));
            } catch (Exception e) {
                AppLog.logError(e.getLocalizedMessage());
            }

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(this.context).inflate(R.layout.layout_delivery_filter_list_raw, parent, false);
            return new FilterViewHolder(v);
        }

        public class FilterViewHolder extends RecyclerView.ViewHolder {
            public TextView statusLabel;
            public LinearLayout container;

            public FilterViewHolder(View itemView) {
                super(itemView);
                container = itemView.findViewById(R.id.container);
                statusLabel = itemView.findViewById(R.id.lblDeliveryStatus);
            }
        }
    }
}
