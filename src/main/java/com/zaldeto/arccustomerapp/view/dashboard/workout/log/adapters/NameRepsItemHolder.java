package com.zaldeto.arccustomerapp.view.dashboard.workout.log.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;

/**
 * Same fields and ids as the other name-and-reps holders. Only the layout passed to the
 * constructor tells them apart.
 */
public class NameRepsItemHolder extends RecyclerView.ViewHolder {
    public LinearLayout nameRepsHeaderRow;
    public TextView
            nameHeader,
            nameRepsHeader,
            name,
            reps;

    /**
     * A missing id leaves its field null rather than failing here.
     */
    public NameRepsItemHolder(View itemView) {
        super(itemView);

        LinearLayout mainContainer = itemView.findViewById(R.ViewIds.mainContainer);
        nameRepsHeaderRow = itemView.findViewById(R.ViewIds.exerciseNameRepsHeader);
        nameHeader = itemView.findViewById(R.ViewIds.nameHeaderL);
        nameRepsHeader = itemView.findViewById(R.ViewIds.nameRepsHeaderL);
        name = itemView.findViewById(R.ViewIds.nameL);
        reps = itemView.findViewById(R.ViewIds.repsL);
    }
}
