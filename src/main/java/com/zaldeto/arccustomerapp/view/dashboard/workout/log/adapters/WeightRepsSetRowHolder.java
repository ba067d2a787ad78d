/*
 * For a set, weight and reps row, looks up the header row plus the header and value labels by id
 * once when created. It stores them in public fields that binding code writes text into.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.log.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;

public class WeightRepsSetRowHolder extends RecyclerView.ViewHolder {
    public LinearLayout weightRepsHeaderRow;
    public TextView
            setNoHeader,
            weightHeader,
            repsHeader,
            setNo,
            weight,
            reps;

    /**
     * The holder is reused across positions, so its views keep the last text set on them until a
     * later bind replaces it.
     */
    public WeightRepsSetRowHolder(View itemView) {
        super(itemView);
        LinearLayout mainContainer = itemView.findViewById(R.id.mainContainer);
        weightRepsHeaderRow = itemView.findViewById(R.id.weightRepsHeader);
        setNoHeader = itemView.findViewById(R.id.setNoHeaderL);
        weightHeader = itemView.findViewById(R.id.weightHeaderL);
        repsHeader = itemView.findViewById(R.id.repsHeaderL);
        setNo = itemView.findViewById(R.id.setNoL);
        weight = itemView.findViewById(R.id.weightL);
        reps = itemView.findViewById(R.id.repsL);
    }
}
