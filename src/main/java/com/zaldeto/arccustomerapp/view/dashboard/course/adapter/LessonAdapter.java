/*
 * Renders the lessons of one course section as rows and wires each row's buttons to click
 * listeners. The adapter's public fields are the state those listeners share: they read the lesson
 * list and context to open a PDF or a workshop link, and the section index and callback to start
 * playback in the lessons screen. Each bind tags the buttons with the row position, so a listener
 * looks up its lesson when clicked rather than holding it. Visibility of every label is decided
 * per bind, because recycled rows keep whatever the previous lesson showed.
 */
package com.zaldeto.arccustomerapp.view.dashboard.course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.course.Lesson;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.view.dashboard.course.CourseListener;

import java.util.List;

public class LessonAdapter extends RecyclerView.Adapter {

    /**
     * Used by the view holder for fonts, by onCreateViewHolder for inflation, and by the PDF and
     * workshop listeners to start activities.
     */
    public Context context;
    /**
     * Index of the section this adapter lists, not a row index; SectionListAdapter passes its own
     * bind position here, and LessonSelectListener hands it to the activity as the section index.
     * The position parameter of onBindViewHolder shadows this field.
     */
    public int position;
    public List<Lesson> lessons;
    public CourseListener callback;

    public LessonAdapter(Context context, int position, List<Lesson> lessons, CourseListener callback) {
        this.context = context;
        this.position = position;
        this.lessons = lessons;
        this.callback = callback;
    }

    public class LessonViewHolder extends RecyclerView.ViewHolder {

        public TextView lessonName, duration, lessonDescription, viewVideo, viewPdf, joinSession;

        public LessonViewHolder(View view) {
            super(view);
            LinearLayout container = view.findViewById(R.id.container);
            lessonName = view.findViewById(R.id.lblLessionName);
            duration = view.findViewById(R.id.lblDuration);
            lessonDescription = view.findViewById(R.id.txtDescription);
            viewVideo = view.findViewById(R.id.lblViewVideo);
            viewPdf = view.findViewById(R.id.lblViewPdf);
            joinSession = view.findViewById(R.id.txtJoinSession);

            // The inner class reads the adapter's context, so fonts use the context given to the
            // constructor.
            AppUtils.setSemiBoldFont(context, lessonName);
            AppUtils.setBoldFont(context, duration);
            AppUtils.setRegularFont(context, viewPdf, viewVideo);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.sub_lession_list_raw, parent, false);
        return new LessonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        LessonViewHolder lessonViewHolder = (LessonViewHolder) holder;

        try {
            Lesson lesson = lessons.get(position);
            // A null or empty name hides the label instead of showing blank text.
            if (lesson.getLessonsName() != null && !lesson.getLessonsName().equalsIgnoreCase("")) {
                AppUtils.showViews(lessonViewHolder.lessonName);
                lessonViewHolder.lessonName.setText(lesson.getLessonsName());
            } else
                AppUtils.hideViews(lessonViewHolder.lessonName);

            // The duration label can show only when the string resource equals "0"; any other
            // value hides it for every lesson.
            if (context.getResources().getString(R.string.HIDE_COURSE_WORKSHOP_TIME).equalsIgnoreCase("0")) {
                // Both parts are needed, e.g. duration "45" with value "Minutes" gives "Duration :
                // 45 Minutes"; if either is missing the label is hidden.
                if (lesson.getLessonsDuration() != null && !lesson.getLessonsDuration().equalsIgnoreCase("") && lesson.getLessonsDurationValue() != null && !lesson.getLessonsDurationValue().equalsIgnoreCase("")) {
                    AppUtils.showViews(lessonViewHolder.duration);
                    lessonViewHolder.duration.setText("Duration : " + lesson.getLessonsDuration() + " " + lesson.getLessonsDurationValue());
                } else {
                    AppUtils.hideViews(lessonViewHolder.duration);
                }
            } else {
                AppUtils.hideViews(lessonViewHolder.duration);
            }
            if (lesson.getLessonsDescription() != null && !lesson.getLessonsDescription().equalsIgnoreCase("")) {
                AppUtils.showViews(lessonViewHolder.lessonDescription);
                lessonViewHolder.lessonDescription.setText(lesson.getLessonsDescription());
            } else
                AppUtils.hideViews(lessonViewHolder.lessonDescription);

            // A PDF takes precedence: when a lesson has both a PDF and a video link, only the PDF
            // button is shown, and with neither both are hidden.
            if (lesson.getLessonsPdf() != null && !lesson.getLessonsPdf().equalsIgnoreCase("")) {
                AppUtils.hideViews(lessonViewHolder.viewVideo);
                AppUtils.showViews(lessonViewHolder.viewPdf);
                lessonViewHolder.viewPdf.setText("View Pdf");
            } else {
                if (lesson.getLessonsVideoLink() != null && !lesson.getLessonsVideoLink().equalsIgnoreCase("")) {
                    AppUtils.hideViews(lessonViewHolder.viewPdf);
                    AppUtils.showViews(lessonViewHolder.viewVideo);
                    lessonViewHolder.viewVideo.setText("View Video");
                } else
                    AppUtils.hideViews(lessonViewHolder.viewPdf, lessonViewHolder.viewVideo);
            }

            // The join button appears only for a non-empty workshop URL, which
            // WorkshopClickListener checks again on click.
            if (lesson.getWorkshopURL() != null && !lesson.getWorkshopURL().equalsIgnoreCase(""))
                AppUtils.showViews(lessonViewHolder.joinSession);
            else
                AppUtils.hideViews(lessonViewHolder.joinSession);

            // The tag carries the row position for the listener, and a new listener holding this
            // adapter is attached on every bind.
            lessonViewHolder.joinSession.setTag(position);
            lessonViewHolder.joinSession.setOnClickListener(new WorkshopClickListener(this));

            lessonViewHolder.viewVideo.setTag(position);
            lessonViewHolder.viewVideo.setOnClickListener(new LessonSelectListener(this));

            lessonViewHolder.viewPdf.setTag(position);
            lessonViewHolder.viewPdf.setOnClickListener(new PdfClickListener(this));

        } catch (Exception ex) {
            // Any failure is logged and the remaining steps for that row are skipped.
            AppLog.logError(ex.getLocalizedMessage());
        }
    }

    @Override
    public int getItemCount() {
        return lessons.size();
    }

}
