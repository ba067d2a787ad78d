/*
 * Binds exam results into cards showing date, course, exam name, score, pass or fail status and,
 * when present, a certificate image with a download button. Each field is shown only when its data
 * is non-empty and hidden otherwise, so a recycled card does not keep another result's values. The
 * certificate image and the download button carry their row position as a tag. They get
 * CertificateClickListener and CertificateDownloadClickListener, which read results, context and
 * listener back from this adapter.
 */
package com.zaldeto.arccustomerapp.view.dashboard.course.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.course.CourseResultsListDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

public class CourseResultsAdapter extends RecyclerView.Adapter {

    /**
     * Read directly by the two certificate click listeners and indexed by the position tags they
     * read, so the list must match the rows on screen.
     */
    public List<CourseResultsListDO.Result> results;
    /**
     * CertificateDownloadClickListener casts this to ViewExamResultsActivity, so it must be that
     * activity for downloads to work.
     */
    public ResultActionListener listener;
    public Context context;

    public CourseResultsAdapter(Context context, List<CourseResultsListDO.Result> results, ResultActionListener listener) {
        this.context = context;
        this.results = results;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.course_results_list_raw, parent, false);
        return new CourseResultViewHolder(v);
    }

    /**
     * Finds each view once per holder, so binding only has to set content and visibility.
     */
    public class CourseResultViewHolder extends RecyclerView.ViewHolder {
        public TextView examDate, courseName, examName, marksRatio, marks, resultStatus;
        public ImageView certificateImage;
        public FloatingActionButton downloadButton;

        public CourseResultViewHolder(View itemView) {
            super(itemView);
            CardView cardView = (CardView) itemView.findViewById(R.id.card_result_list);
            certificateImage = (ImageView) itemView.findViewById(R.id.img_certification);
            downloadButton = (FloatingActionButton) itemView.findViewById(R.id.btnDownload);
            examDate = (TextView) itemView.findViewById(R.id.lblExamDate);
            courseName = (TextView) itemView.findViewById(R.id.lblCourseName);
            examName = (TextView) itemView.findViewById(R.id.lblExamName);
            marks = (TextView) itemView.findViewById(R.id.lblMarks);
            marksRatio = (TextView) itemView.findViewById(R.id.lblMarksRatio);
            resultStatus = (TextView) itemView.findViewById(R.id.resultStatus);

        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {

        // The cast holds because onCreateViewHolder only ever creates CourseResultViewHolder.
        final CourseResultViewHolder holder = (CourseResultViewHolder) holder1;
        try {
            CourseResultsListDO.Result result = results.get(position);
            // Certificate views need isCertificate "1" and a non-empty URL. Image and button are
            // shown or hidden together, since the download button acts on the same URL.
            if (result.getIsCertificate() != null && !result.getIsCertificate().equalsIgnoreCase("") && result.getIsCertificate().equalsIgnoreCase("1")) {
                if (result.getCertificateUrl() != null && !result.getCertificateUrl().equalsIgnoreCase("")) {
                    AppUtils.showViews(holder.certificateImage, holder.downloadButton);
                    AppUtils.loadImage(context, holder.certificateImage, result.getCertificateUrl());

                } else {
                    AppUtils.hideViews(holder.certificateImage, holder.downloadButton);
                }
            } else {
                AppUtils.hideViews(holder.certificateImage, holder.downloadButton);
            }
            if (result.getExamDate() != null && !result.getExamDate().equalsIgnoreCase("")) {
                AppUtils.showViews(holder.examDate);
                holder.examDate.setText(result.getExamDate());
            } else {
                AppUtils.hideViews(holder.examDate);
            }
            if (result.getCourseName() != null && !result.getCourseName().equalsIgnoreCase("")) {
                AppUtils.showViews(holder.courseName);
                holder.courseName.setText(result.getCourseName());
            } else {
                AppUtils.hideViews(holder.courseName);
            }
            if (result.getExamName() != null && !result.getExamName().equalsIgnoreCase("")) {
                AppUtils.showViews(holder.examName);
                holder.examName.setText(result.getExamName());
            } else {
                AppUtils.hideViews(holder.examName);
            }
            // marksRatio reads "correct/total"; for example "7" and "10" give "7/10".
            if (result.getCorrectAns() != null && !result.getCorrectAns().equalsIgnoreCase("")) {
                AppUtils.showViews(holder.marksRatio, holder.marks);
                holder.marksRatio.setText(result.getCorrectAns() + "/" + result.getTotalQuestion());
            } else {
                AppUtils.hideViews(holder.marksRatio, holder.marks);
            }
            // This check runs last, so visibility follows totalQuestion: a row with correct "7"
            // and an empty total ends up hidden.
            if (result.getTotalQuestion() != null && !result.getTotalQuestion().equalsIgnoreCase("")) {
                AppUtils.showViews(holder.marksRatio, holder.marks);
                holder.marksRatio.setText(result.getCorrectAns() + "/" + result.getTotalQuestion());
            } else {
                AppUtils.hideViews(holder.marksRatio, holder.marks);
            }
            if (result.getStatus() != null && !result.getStatus().equalsIgnoreCase("")) {
                AppUtils.showViews(holder.resultStatus);
                // "Pass" or "Passed", in any case, gets one background tint; any other non-empty
                // status, such as "Fail", gets the other.
                if (result.getStatus().equalsIgnoreCase("Pass") || result.getStatus().equalsIgnoreCase("Passed")) {
                    holder.resultStatus.setText(result.getStatus());
                    holder.resultStatus.setBackgroundResource(R.drawable.rounded_corners);
                    holder.resultStatus.setPadding(15, 15, 15, 15);
                    // The cast needs rounded_corners to inflate as a GradientDrawable; otherwise
                    // the ClassCastException is caught and logged below.
                    GradientDrawable drawable = (GradientDrawable) holder.resultStatus.getBackground();
                    drawable.setColor(Color.parseColor("#42A5F5"));
                } else {
                    holder.resultStatus.setText(result.getStatus());
                    holder.resultStatus.setBackgroundResource(R.drawable.rounded_corners);
                    holder.resultStatus.setPadding(15, 15, 15, 15);
                    GradientDrawable drawable = (GradientDrawable) holder.resultStatus.getBackground();
                    drawable.setColor(Color.parseColor("#D50000"));
                }
            } else {
                AppUtils.hideViews(holder.resultStatus);
            }
            // New listener objects are made on every bind, and they find the row through the tag
            // rather than through this position variable.
            holder.certificateImage.setTag(position);
            holder.certificateImage.setOnClickListener(new CertificateClickListener(this));
            holder.downloadButton.setTag(position);
            holder.downloadButton.setOnClickListener(new CertificateDownloadClickListener(this));
        } catch (Exception e) {
            // A failure while binding is logged and leaves the rest of the row unbound, including
            // its click listeners.
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    @Override
    public int getItemCount() {
        // results must be non-null; its size is the row count.
        return results.size();
    }

    /**
     * An empty marker type. CertificateDownloadClickListener casts it to ViewExamResultsActivity
     * to reach the activity's permission and save members.
     */
    public interface ResultActionListener {
    }
}
