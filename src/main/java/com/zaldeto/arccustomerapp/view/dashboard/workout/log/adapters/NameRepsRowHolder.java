/*
 * Holds the header row and the name, reps and header labels of a name-and-reps row, resolved by id
 * in the constructor. Binding a recycled row then only sets text on these cached references.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.log.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;

public class NameRepsRowHolder extends RecyclerView.ViewHolder {
    public LinearLayout nameRepsHeaderRow;
    public TextView
            nameHeader,
            nameRepsHeader,
            name,
            reps;

    /**
     * Runs once per created holder, not once per bind. RecyclerView reuses the holder for other
     * positions, so whatever a caller sets on these views stays until it is set again.
     */
    public NameRepsRowHolder(View itemView) {
        super(itemView);

        LinearLayout mainContainer = itemView.findViewById(R.id.mainContainer);
        nameRepsHeaderRow = itemView.findViewById(R.id.exerciseNameRepsHeader);
        nameHeader = itemView.findViewById(R.id.nameHeaderL);
        nameRepsHeader = itemView.findViewById(R.id.nameRepsHeaderL);
        name = itemView.findViewById(R.id.nameL);
        reps = itemView.findViewById(R.id.repsL);
    }
}
