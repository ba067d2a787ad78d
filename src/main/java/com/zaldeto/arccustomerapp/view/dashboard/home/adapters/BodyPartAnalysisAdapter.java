/*
 * Lists body parts, each with its name, a count line and a colour swatch; the count reads
 * "Check-Ins" for the "wtAnalysis" type and "Sessions" for any other type. Each row container
 * carries its position as a tag and a BodyPartClickListener, which reads this adapter's public
 * fields to decide what a tap does.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.profile.WorkoutReportDO;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;

import java.util.ArrayList;

/**
 * Use this class for Body part analysis list
 */

public class BodyPartAnalysisAdapter extends RecyclerView.Adapter {


    /**
     * Read by BodyPartClickListener using the position taken from the clicked view's tag.
     */
    public ArrayList<WorkoutReportDO.BodyPartSession> bodyParts;
    public Context context;

    /**
     * Compared with "wtAnalysis" after trimming, both here and in the click listener, and with
     * "cardioAnalysis" without trimming.
     */
    public String analysisType;

    public BodyPartAnalysisAdapter(Context context, ArrayList<WorkoutReportDO.BodyPartSession> bodyParts, String displayName, String analysisType) {
        this.context = context;
        this.bodyParts = bodyParts;
        this.analysisType = analysisType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.body_part_analysis_list_raw, parent, false);
        return new BodyPartViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        BodyPartViewHolder holder = (BodyPartViewHolder) viewHolder;

        try {
            holder.bodyPartName.setText(bodyParts.get(position).getBodyPartName());

            // For example, 12 customer sessions show "12 Check-Ins" for "wtAnalysis" and "12
            // Sessions" for any other type.
            if (analysisType.trim().equalsIgnoreCase("wtAnalysis"))
                holder.checkInsLabel.setText(bodyParts.get(position).getCustomerSessions() + " Check-Ins");
            else
                holder.checkInsLabel.setText(bodyParts.get(position).getCustomerSessions() + " Sessions");

            // A colour code of 0 is treated as unset and replaced with black.
            if (bodyParts.get(position).getColorCode() != 0)
                holder.colorView.setBackgroundColor(bodyParts.get(position).getColorCode());
            else {
                holder.colorView.setBackgroundColor(Color.parseColor("#000000"));
            }

            // The arrow is hidden only for "cardioAnalysis", and no branch shows it again on later
            // binds.
            if (analysisType.equalsIgnoreCase("cardioAnalysis")) {
                AppUtils.hideViews(holder.arrowImage);
            }

            // The click listener reads this position back from the tag to find the tapped body
            // part.
            holder.container.setTag(position);
            holder.container.setOnClickListener(new BodyPartClickListener(this));
        } catch (Exception e) {
            AppLog.logError(e.getLocalizedMessage());
        }

    }

    @Override
    public int getItemCount() {
        return bodyParts.size();
    }

    public class BodyPartViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout container;
        public ImageView colorView, arrowImage;
        public TextView bodyPartName, checkInsLabel;

        public BodyPartViewHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.container);
            colorView = itemView.findViewById(R.id.colorImg);
            bodyPartName = itemView.findViewById(R.id.txtBodyPart);
            checkInsLabel = itemView.findViewById(R.id.txtCheckIns);
            arrowImage = itemView.findViewById(R.id.rightImg);

            // Fonts are applied once per holder when it is created.
            AppUtils.setBoldFont(context, bodyPartName);
            AppUtils.setLightFont(context, checkInsLabel);
        }
    }
}
