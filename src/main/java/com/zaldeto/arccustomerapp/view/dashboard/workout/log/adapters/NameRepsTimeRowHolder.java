/*
 * A RecyclerView holder for a name, reps and time row. Its constructor resolves the header row and
 * labels by id and stores them in public fields for callers to bind.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.log.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;

public class NameRepsTimeRowHolder extends RecyclerView.ViewHolder {
    public LinearLayout exerciseHeaderRow;
    public TextView
            nameHeader,
            repsHeader,
            timeHeader,
            name,
            reps,
            time;

    /**
     * The declared types fix the expected view classes: exerciseHeader must be a LinearLayout and
     * the label ids must be TextViews, or the assignment throws ClassCastException.
     */
    public NameRepsTimeRowHolder(View itemView) {
        super(itemView);
        LinearLayout mainContainer = itemView.findViewById(R.id.mainContainer);
        exerciseHeaderRow = itemView.findViewById(R.id.exerciseHeader);
        nameHeader = itemView.findViewById(R.id.nameHeaderL);
        repsHeader = itemView.findViewById(R.id.repsHeaderL);
        timeHeader = itemView.findViewById(R.id.timeHeaderL);
        name = itemView.findViewById(R.id.nameL);
        reps = itemView.findViewById(R.id.repsL);
        time = itemView.findViewById(R.id.timeL);
    }
}
