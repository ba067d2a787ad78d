package com.zaldeto.arccustomerapp.view.dashboard.workout.log.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;

/**
 * Row variant of WeightRepsSetHolder with identical lookups: the weightRepsHeader row and the
 * set-number, weight and reps labels with their headers.
 */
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
     * Runs once for each created holder. Rebinding reuses the cached views.
     */
    public WeightRepsSetRowHolder(View itemView) {
        super(itemView);
        LinearLayout mainContainer = itemView.findViewById(R.ViewIds.mainContainer);
        weightRepsHeaderRow = itemView.findViewById(R.ViewIds.weightRepsHeader);
        setNoHeader = itemView.findViewById(R.ViewIds.setNoHeaderL);
        weightHeader = itemView.findViewById(R.ViewIds.weightHeaderL);
        repsHeader = itemView.findViewById(R.ViewIds.repsHeaderL);
        setNo = itemView.findViewById(R.ViewIds.setNoL);
        weight = itemView.findViewById(R.ViewIds.weightL);
        reps = itemView.findViewById(R.ViewIds.repsL);
    }
}
