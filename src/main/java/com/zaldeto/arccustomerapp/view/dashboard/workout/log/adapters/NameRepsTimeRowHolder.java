package com.zaldeto.arccustomerapp.view.dashboard.workout.log.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;

/**
 * Mirrors the other name, reps and time holders field for field. A layout change must keep all six
 * label ids and the exerciseHeader row, or the affected field is null.
 */
public class NameRepsTimeRowHolder extends RecyclerView.ViewHolder {
    public LinearLayout exerciseHeaderRow;
    public TextView
            nameHeader,
            repsHeader,
            timeHeader,
            name,
            reps,
            time;

    public NameRepsTimeRowHolder(View itemView) {
        super(itemView);
        LinearLayout mainContainer = itemView.findViewById(R.ViewIds.mainContainer);
        exerciseHeaderRow = itemView.findViewById(R.ViewIds.exerciseHeader);
        nameHeader = itemView.findViewById(R.ViewIds.nameHeaderL);
        repsHeader = itemView.findViewById(R.ViewIds.repsHeaderL);
        timeHeader = itemView.findViewById(R.ViewIds.timeHeaderL);
        name = itemView.findViewById(R.ViewIds.nameL);
        reps = itemView.findViewById(R.ViewIds.repsL);
        time = itemView.findViewById(R.ViewIds.timeL);
    }
}
