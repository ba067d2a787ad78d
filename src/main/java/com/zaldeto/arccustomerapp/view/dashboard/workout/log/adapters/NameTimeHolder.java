package com.zaldeto.arccustomerapp.view.dashboard.workout.log.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;

/**
 * Name and time labels with their headers and the exerciseTimeHeader row. Unlike the three-column
 * holders it has no reps field.
 */
public class NameTimeHolder extends RecyclerView.ViewHolder {
    public LinearLayout exerciseTimeHeaderRow;
    public TextView
            nameHeader,
            nameTimeHeader,
            name,
            time;

    /**
     * An id missing from the layout leaves its field null.
     */
    public NameTimeHolder(View itemView) {
        super(itemView);
        LinearLayout mainContainer = itemView.findViewById(R.ViewIds.mainContainer);
        exerciseTimeHeaderRow = itemView.findViewById(R.ViewIds.exerciseTimeHeader);
        nameHeader = itemView.findViewById(R.ViewIds.nameHeaderL);
        nameTimeHeader = itemView.findViewById(R.ViewIds.nameTimeHeaderL);
        name = itemView.findViewById(R.ViewIds.nameL);
        time = itemView.findViewById(R.ViewIds.timeL);

    }
}
