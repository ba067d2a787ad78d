/*
 * Caches the views of a row with name, reps and time columns under a header row: three header
 * labels and three value labels, found by id once. An adapter fills them through the public
 * fields.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.log.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;

public class NameRepsTimeCellHolder extends RecyclerView.ViewHolder {

    public LinearLayout exerciseHeaderRow;
    public TextView
            nameHeader,
            repsHeader,
            timeHeader,
            name,
            reps,
            time;

    /**
     * The header container is looked up under exerciseHeader, the same id the distance and time
     * rows use, so these layouts share that name.
     */
    public NameRepsTimeCellHolder(View itemView) {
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
