package com.zaldeto.arccustomerapp.view.dashboard.workout.log.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;

/**
 * Caches the header row and the set-number, weight and reps labels of one item, so binding skips
 * repeated view lookups.
 */
public class WeightRepsSetHolder extends RecyclerView.ViewHolder {
    public LinearLayout weightRepsHeaderRow;
    public TextView
            setNoHeader,
            weightHeader,
            repsHeader,
            setNo,
            weight,
            reps;

    /**
     * A missing id leaves its field null, and a view of another type under an id fails the cast.
     */
    public WeightRepsSetHolder(View itemView) {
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
