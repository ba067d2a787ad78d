/*
 * Shows a list of PersonalReportDO entries as RecyclerView rows inflated from the
 * personal_report_list_raw layout. onCreateViewHolder builds the inner holder, which caches the
 * row's views and applies fonts using the adapter's context. onBindViewHolder fills those views
 * from the entry at a position. Rep count and weight are always shown, with zero placeholders when
 * missing, while body part, exercise name, date and message appear only when present. The body
 * part badge is tinted by its name.
 */
package com.zaldeto.arccustomerapp.view.dashboard.personalRecords.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.personalReport.PersonalReportDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.util.List;

public class PersonalReportAdapter extends RecyclerView.Adapter {


    public Context context;
    /**
     * Kept by reference, not copied, and must be non-null because getItemCount reads its size.
     * Caller-side changes appear after the caller notifies the adapter.
     */
    public List<PersonalReportDO> personalReportDOS;

    public PersonalReportAdapter(Context context, List<PersonalReportDO> personalReportDOS) {
        this.context = context;
        this.personalReportDOS = personalReportDOS;
    }

    @Override
    public int getItemCount() {
        return personalReportDOS.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Safe only because onCreateViewHolder returns nothing but PersonalReportViewHolder. This
        // cast runs before the try, so a failure here is not caught.
        final PersonalReportViewHolder personalReportViewHolder = (PersonalReportViewHolder) holder;
        try {

            final PersonalReportDO personalReportDO = personalReportDOS.get(position);

            // Empty fields fall back to zero placeholders; for example, a null total RM shows "0
            // RM". A value made only of spaces passes the check and displays blank once trimmed.
            if (personalReportDO.getTotalRm() != null && !personalReportDO.getTotalRm().equalsIgnoreCase("")) {
                personalReportViewHolder.repCount.setText(personalReportDO.getTotalRm().trim());
            } else
                personalReportViewHolder.repCount.setText("0 RM");

            if (personalReportDO.getTotalKg() != null && !personalReportDO.getTotalKg().equalsIgnoreCase("")) {
                personalReportViewHolder.weight.setText(personalReportDO.getTotalKg().trim());
            } else
                personalReportViewHolder.weight.setText("0 Kg");


            if (personalReportDO.getBodyPart() != null && !personalReportDO.getBodyPart().equalsIgnoreCase("")) {
                // Visibility is restored on every bind with a body part, since a recycled holder
                // may have been hidden through the else branch on an earlier row.
                personalReportViewHolder.bodyPart.setVisibility(View.VISIBLE);
                personalReportViewHolder.bodyPart.setText(personalReportDO.getBodyPart().trim());

                personalReportViewHolder.bodyPart.setBackgroundResource(R.drawable.rounded_corners);
                // Pixel padding of 20 on each side, set after the background so this value is the
                // one that remains.
                personalReportViewHolder.bodyPart.setPadding(20, 20, 20, 20);

                // mutate() separates this drawable's state so tinting one badge does not recolor
                // others built from rounded_corners. If the resource is not a GradientDrawable,
                // the cast throws and the catch below logs it, leaving the remaining fields of
                // this row unbound.
                GradientDrawable shape = (GradientDrawable) personalReportViewHolder.bodyPart.getBackground().mutate();

                // Tint the body part badge by body part
                switch (personalReportDO.getBodyPart().toUpperCase()) {

                    // The switch compares upper-cased text without trimming. "Back" becomes "BACK"
                    // and matches, but "Back " with a trailing space goes to the default.
                    case "CHEST":
                        shape.setColor(Color.parseColor("#FF9A88"));
                        break;
                    case "SHOULDER":
                        shape.setColor(Color.parseColor("#F27CB3"));
                        break;
                    case "TRICEPS":
                        shape.setColor(Color.parseColor("#FF8181"));
                        break;
                    case "BACK":
                        shape.setColor(Color.parseColor("#2F4858"));
                        break;
                    case "BICEPS":
                        shape.setColor(Color.parseColor("#62557D"));
                        break;
                    case "FULL LEGS":
                        shape.setColor(Color.parseColor("#41506E"));
                        break;
                    case "QUADRICEPS":
                        shape.setColor(Color.parseColor("#008FAD"));
                        break;
                    case "CALVES":
                        shape.setColor(Color.parseColor("#C25E6B"));
                        break;
                    case "HAMSTRINGS":
                        shape.setColor(Color.parseColor("#C65261"));
                        break;
                    case "CARDIO":
                        shape.setColor(Color.parseColor("#00D3DC"));
                        break;
                    case "ABS":
                        shape.setColor(Color.parseColor("#AB47BC"));
                        break;
                    // Unlisted body parts reuse the CHEST color.
                    default:
                        shape.setColor(Color.parseColor("#FF9A88"));
                        break;
                }


            } else
                AppUtils.hideViews(personalReportViewHolder.bodyPart);

            // Exercise name and date follow the body part's pattern: made visible with text when
            // present, hidden otherwise.
            if (personalReportDO.getExerciseName() != null && !personalReportDO.getExerciseName().equalsIgnoreCase("")) {
                personalReportViewHolder.exerciseName.setVisibility(View.VISIBLE);
                personalReportViewHolder.exerciseName.setText(personalReportDO.getExerciseName().trim());
            } else
                AppUtils.hideViews(personalReportViewHolder.exerciseName);

            if (personalReportDO.getDate() != null && !personalReportDO.getDate().equalsIgnoreCase("")) {
                personalReportViewHolder.date.setVisibility(View.VISIBLE);
                personalReportViewHolder.date.setText(personalReportDO.getDate().trim());
            } else
                AppUtils.hideViews(personalReportViewHolder.date);

            // Visibility is switched on messageLayout rather than on the message text, so the
            // container and its text appear or vanish together.
            if (personalReportDO.getMessage() != null && !personalReportDO.getMessage().equalsIgnoreCase("")) {
                personalReportViewHolder.messageLayout.setVisibility(View.VISIBLE);
                personalReportViewHolder.message.setText(personalReportDO.getMessage().trim());
            } else
                AppUtils.hideViews(personalReportViewHolder.messageLayout);


        } catch (Exception e) {
            // Errors are only logged. Fields bound before the exception keep the new values, and
            // later ones keep those left from the holder's previous row.
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Inner, non-static class so it can use the adapter's context. All lookups happen once when
     * the holder is created.
     */
    public class PersonalReportViewHolder extends RecyclerView.ViewHolder {
        public TextView bodyPart, exerciseName, date, weightLabel, repCount, weight, message;
        public RelativeLayout messageLayout;

        public PersonalReportViewHolder(View itemView) {
            super(itemView);

            LinearLayout container = itemView.findViewById(R.id.container);
            bodyPart = itemView.findViewById(R.id.txtBodyPartName);
            exerciseName = itemView.findViewById(R.id.txtExerciseName);
            ImageView right = itemView.findViewById(R.id.imgRight);
            date = itemView.findViewById(R.id.txtDate);
            weightLabel = itemView.findViewById(R.id.lblWeight);
            repCount = itemView.findViewById(R.id.txtRepCount);
            weight = itemView.findViewById(R.id.txtweight);
            messageLayout = itemView.findViewById(R.id.msgLayout);
            ImageView achievementImg = itemView.findViewById(R.id.achievementImg);
            message = itemView.findViewById(R.id.txtMessage);

            // The body part gets the bold font alongside the exercise name. The weight view gets
            // no font call here, so it keeps whatever the layout gives it.
            AppUtils.setBoldFont(context, exerciseName, bodyPart);
            AppUtils.setSemiBoldFont(context, repCount, message);
            AppUtils.setLightFont(context, weightLabel, date);


        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // attachToRoot is false because RecyclerView adds the row to the list itself; the parent
        // is passed only so the layout's params are resolved.
        View view = LayoutInflater.from(context).inflate(R.layout.personal_report_list_raw, parent, false);
        return new PersonalReportViewHolder(view);
    }
}
