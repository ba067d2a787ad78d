/*
 * A view holder for a row pairing an exercise name with a reps count. Its constructor resolves the
 * header container and the name, reps and header labels. The public fields then give adapters
 * direct access to them.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.log.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;

public class NameRepsItemHolder extends RecyclerView.ViewHolder {
    public LinearLayout nameRepsHeaderRow;
    public TextView
            nameHeader,
            nameRepsHeader,
            name,
            reps;

    /**
     * Field types come from the declarations, so the views under these ids must be a LinearLayout
     * and TextViews, or the assignment throws ClassCastException.
     */
    public NameRepsItemHolder(View itemView) {
        super(itemView);

        LinearLayout mainContainer = itemView.findViewById(R.id.mainContainer);
        nameRepsHeaderRow = itemView.findViewById(R.id.exerciseNameRepsHeader);
        nameHeader = itemView.findViewById(R.id.nameHeaderL);
        nameRepsHeader = itemView.findViewById(R.id.nameRepsHeaderL);
        name = itemView.findViewById(R.id.nameL);
        reps = itemView.findViewById(R.id.repsL);
    }
}
