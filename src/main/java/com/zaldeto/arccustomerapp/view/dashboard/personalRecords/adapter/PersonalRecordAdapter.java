/*
 * Binds a list of personal record entries to RecyclerView rows, each inflated from the
 * personal_report_list_raw layout. onCreateViewHolder inflates a row and wraps it in the inner
 * holder. The holder looks up the row's views once and sets their fonts through the adapter's
 * context field. onBindViewHolder then copies the entry at the requested position into those
 * views, choosing fallbacks or hiding views when a field is empty.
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
import com.zaldeto.arccustomerapp.model.workout.logs.PersonalRecordDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.util.List;

public class PersonalRecordAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Held by reference, not copied, so changes the caller makes show up once the caller notifies
     * the adapter. It must be non-null, because getItemCount calls size() on it.
     */
    public List<PersonalRecordDO.RecordsDO> records;

    public PersonalRecordAdapter(Context context, List<PersonalRecordDO.RecordsDO> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // The cast holds because onCreateViewHolder only creates PersonalRecordViewHolder. It sits
        // outside the try, so a different holder type would throw instead of being logged.
        final PersonalRecordViewHolder personalRecordViewHolder = (PersonalRecordViewHolder) holder;
        try {

            final PersonalRecordDO.RecordsDO personalRecordDO = records.get(position);

            // Every text field uses the same test: null or empty gets a fallback, and anything
            // else is shown trimmed. A value of only spaces passes, so "  " displays as an empty
            // string. Rep count and weight fall back to "--" and are never hidden.
            if (personalRecordDO.getTotalRm() != null && !personalRecordDO.getTotalRm().equalsIgnoreCase("")) {
                personalRecordViewHolder.repCount.setText(personalRecordDO.getTotalRm().trim());
            } else
                personalRecordViewHolder.repCount.setText("--");

            if (personalRecordDO.getTotalKg() != null && !personalRecordDO.getTotalKg().equalsIgnoreCase("")) {
                personalRecordViewHolder.weight.setText(personalRecordDO.getTotalKg().trim());
            } else
                personalRecordViewHolder.weight.setText("--");


            if (personalRecordDO.getBodyPart() != null && !personalRecordDO.getBodyPart().equalsIgnoreCase("")) {
                personalRecordViewHolder.bodyPart.setText(personalRecordDO.getBodyPart().trim());
                // VISIBLE is set again because holders are recycled, and a row bound earlier
                // without a body part went through the hideViews branch below.
                personalRecordViewHolder.bodyPart.setVisibility(View.VISIBLE);

                personalRecordViewHolder.bodyPart.setBackgroundResource(R.drawable.rounded_corners);
                // setPadding works in pixels, so this is 20 px on each side at any screen density.
                // It comes after the background is set so that this explicit padding is the one
                // kept.
                personalRecordViewHolder.bodyPart.setPadding(20, 20, 20, 20);

                // mutate() gives this view's drawable its own state, so the color set below tints
                // only this badge and not other views that use rounded_corners. The cast expects
                // that resource to be a GradientDrawable; if it is not, the exception is caught
                // below and the rest of the row stays unbound.
                GradientDrawable shape = (GradientDrawable) personalRecordViewHolder.bodyPart.getBackground().mutate();

                // Tint the body part badge by body part
                switch (personalRecordDO.getBodyPart().toUpperCase()) {

                    // Matching uses the upper-cased but untrimmed text. For example, "Chest"
                    // becomes "CHEST" and matches here, while " chest" with a leading space falls
                    // to the default.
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
                    // Any name not listed gets the same color as CHEST.
                    default:
                        shape.setColor(Color.parseColor("#FF9A88"));
                        break;
                }


            } else
                AppUtils.hideViews(personalRecordViewHolder.bodyPart);


            // Exercise name and date use the same show-or-hide pattern, restoring visibility for
            // recycled rows.
            if (personalRecordDO.getExerciseName() != null && !personalRecordDO.getExerciseName().equalsIgnoreCase("")) {
                personalRecordViewHolder.exerciseName.setText(personalRecordDO.getExerciseName().trim());
                personalRecordViewHolder.exerciseName.setVisibility(View.VISIBLE);
            } else
                AppUtils.hideViews(personalRecordViewHolder.exerciseName);

            if (personalRecordDO.getDate() != null && !personalRecordDO.getDate().equalsIgnoreCase("")) {
                personalRecordViewHolder.date.setText(personalRecordDO.getDate().trim());
                personalRecordViewHolder.date.setVisibility(View.VISIBLE);
            } else
                AppUtils.hideViews(personalRecordViewHolder.date);

            // The text goes into message, but visibility is toggled on messageLayout, its
            // container, so the whole message block shows or hides as one.
            if (personalRecordDO.getMessage() != null && !personalRecordDO.getMessage().equalsIgnoreCase("")) {
                personalRecordViewHolder.message.setText(personalRecordDO.getMessage().trim());
                personalRecordViewHolder.messageLayout.setVisibility(View.VISIBLE);
            } else
                AppUtils.hideViews(personalRecordViewHolder.messageLayout);


        } catch (Exception e) {
            // Any failure, such as an out-of-range position or the drawable cast, is only logged.
            // Views set before the failure keep their new values, and the rest keep whatever the
            // recycled holder showed for its previous row.
            AppLog.logError(e.getLocalizedMessage());
        }
    }

    /**
     * A non-static inner class, so it can read the adapter's context for fonts. View lookups
     * happen once per holder instead of on every bind.
     */
    public class PersonalRecordViewHolder extends RecyclerView.ViewHolder {
        public TextView bodyPart, exerciseName, date, weightLabel, repCount, weight, message;
        public RelativeLayout messageLayout;

        public PersonalRecordViewHolder(View itemView) {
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

            // Fonts are applied once at creation because binding reuses these same views and
            // changes only text, visibility and badge color.
            AppUtils.setRegularFont(context, bodyPart);
            AppUtils.setBoldFont(context, exerciseName);
            AppUtils.setSemiBoldFont(context, repCount, message, weight);
            AppUtils.setLightFont(context, weightLabel, date);


        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the layout's own layout params apply.
        View view = LayoutInflater.from(context).inflate(R.layout.personal_report_list_raw, parent, false);
        return new PersonalRecordViewHolder(view);
    }
}
