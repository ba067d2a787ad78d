package com.zaldeto.arccustomerapp.view.dashboard.workout.log.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;

/**
 * Caches the name, reps and time labels with their headers. The header row and the value labels
 * sit in the same item view.
 */
public class NameRepsTimeHolder extends RecyclerView.ViewHolder {
    public LinearLayout exerciseHeaderRow;
    public TextView
            nameHeader,
            repsHeader,
            timeHeader,
            name,
            reps,
            time;

    /**
     * Every lookup runs against itemView, so ids shared with other layouts resolve to this item's
     * own views.
     */
    public NameRepsTimeHolder(View itemView) {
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
