/*
 * Caches the views of a row showing an exercise name and a time, with a header container and two
 * header labels. They are found once by id, so binding code sets text on stored references.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.log.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;

public class NameTimeHolder extends RecyclerView.ViewHolder {
    public LinearLayout exerciseTimeHeaderRow;
    public TextView
            nameHeader,
            nameTimeHeader,
            name,
            time;

    public NameTimeHolder(View itemView) {
        super(itemView);
        LinearLayout mainContainer = itemView.findViewById(R.id.mainContainer);
        // Uses its own header id, exerciseTimeHeader, and the label id nameTimeHeaderL, so the
        // layout inflated for this holder must provide those names.
        exerciseTimeHeaderRow = itemView.findViewById(R.id.exerciseTimeHeader);
        nameHeader = itemView.findViewById(R.id.nameHeaderL);
        nameTimeHeader = itemView.findViewById(R.id.nameTimeHeaderL);
        name = itemView.findViewById(R.id.nameL);
        time = itemView.findViewById(R.id.timeL);

    }
}
