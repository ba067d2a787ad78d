/*
 * Lists a course's sections, each row showing a name, a description, a completion icon and a
 * nested list of its lessons. Binding a row builds a fresh LessonAdapter over that section's
 * lessons, passing the row position as the section index and sharing this adapter's context and
 * CourseListener. Those are what the lesson listeners later use to start playback or open content.
 */
package com.zaldeto.arccustomerapp.view.dashboard.course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.course.SectionList;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.view.dashboard.course.CourseListener;

import java.util.List;

public class SectionListAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<SectionList> sections;
    public CourseListener callback;

    public SectionListAdapter(Context context, List<SectionList> sections, CourseListener callback) {
        this.context = context;
        this.sections = sections;
        this.callback = callback;
    }

    public class SectionViewHolder extends RecyclerView.ViewHolder {


        public TextView sectionName, sectionDescription;
        public ImageView statusIcon;
        /**
         * Nested list that holds the section's lessons.
         */
        public RecyclerView lessonsList;


        public SectionViewHolder(View view) {
            super(view);
            LinearLayout container = view.findViewById(R.id.container);
            sectionName = view.findViewById(R.id.lblLessionName);
            statusIcon = view.findViewById(R.id.imgStatus);
            sectionDescription = view.findViewById(R.id.txtDescription);
            lessonsList = view.findViewById(R.id.subLessionRV);

            // Fonts are applied once per created holder, using the adapter's context, not on each
            // bind.
            AppUtils.setSemiBoldFont(context, sectionName);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.lession_list_raw, parent, false);
        return new SectionViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;

        try {
            SectionList section = sections.get(position);

            if (section.getSectionName() != null && !section.getSectionName().equalsIgnoreCase("")) {
                AppUtils.showViews(sectionViewHolder.sectionName);
                sectionViewHolder.sectionName.setText(section.getSectionName());
            } else {
                AppUtils.hideViews(sectionViewHolder.sectionName);
            }
            if (section.getSectionDescription() != null && !section.getSectionDescription().equalsIgnoreCase("")) {
                AppUtils.showViews(sectionViewHolder.sectionDescription);
                sectionViewHolder.sectionDescription.setText(section.getSectionDescription());
            } else {
                AppUtils.hideViews(sectionViewHolder.sectionDescription);
            }

            // The icon appears only when the completion flag is exactly "1"; null or any other
            // value hides it.
            if (section.getTopicCompleted() != null && section.getTopicCompleted().equalsIgnoreCase("1")) {
                AppUtils.showViews(sectionViewHolder.statusIcon);
                sectionViewHolder.statusIcon.setImageResource(R.drawable.new_log_icon);
            } else {
                AppUtils.hideViews(sectionViewHolder.statusIcon);
            }

            // A null or empty lesson list hides the nested list rather than attaching an empty
            // adapter.
            if (section.getLessons() != null && section.getLessons().size() > 0) {
                AppUtils.showViews(sectionViewHolder.lessonsList);
                sectionViewHolder.lessonsList.setLayoutManager(new LinearLayoutManager(context));
                // Nested scrolling is turned off so the inner list does not scroll on its own
                // inside the outer list.
                sectionViewHolder.lessonsList.setNestedScrollingEnabled(false);
                sectionViewHolder.lessonsList.setHasFixedSize(true);
                // A new LessonAdapter is built on each bind; the row position becomes its section
                // index, which LessonSelectListener later gives to the activity.
                LessonAdapter lessonAdapter = new LessonAdapter(context, position, section.getLessons(), callback);
                sectionViewHolder.lessonsList.setAdapter(lessonAdapter);
            } else {
                AppUtils.hideViews(sectionViewHolder.lessonsList);
            }

        } catch (Exception ex) {
            // A failure in any step is logged and the rest of that row's binding is skipped.
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    @Override
    public int getItemCount() {
        // One row per section in the list given to the constructor.
        return sections.size();
    }


}
