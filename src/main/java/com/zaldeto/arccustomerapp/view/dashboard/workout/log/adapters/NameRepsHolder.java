/*
 * Looks up the header row and four labels of a name and reps entry once, in its constructor. It
 * exposes them as public fields that an adapter writes into when it binds data.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.log.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;

public class NameRepsHolder extends RecyclerView.ViewHolder {
    public LinearLayout nameRepsHeaderRow;
    public TextView
            nameHeader,
            nameRepsHeader,
            name,
            reps;

    /**
     * Each lookup searches itemView's subtree. A layout missing an id leaves that field null, and
     * the first use of that field then fails.
     */
    public NameRepsHolder(View itemView) {
        super(itemView);
        LinearLayout mainContainer = itemView.findViewById(R.id.mainContainer);
        nameRepsHeaderRow = itemView.findViewById(R.id.exerciseNameRepsHeader);
        nameHeader = itemView.findViewById(R.id.nameHeaderL);
        nameRepsHeader = itemView.findViewById(R.id.nameRepsHeaderL);
        name = itemView.findViewById(R.id.nameL);
        reps = itemView.findViewById(R.id.repsL);

    }
}
