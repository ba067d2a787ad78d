/*
 * Holds references to a header container and six labels for name, reps and time: three headers and
 * three values. They are resolved in the constructor so later binds avoid searching the view tree.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.log.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;

public class NameRepsTimeItemHolder extends RecyclerView.ViewHolder {
    public LinearLayout exerciseHeaderRow;
    public TextView
            nameHeader,
            repsHeader,
            timeHeader,
            name,
            reps,
            time;

    /**
     * Lookups are limited to itemView. An id absent from the inflated layout yields null here, and
     * the NullPointerException comes only when that field is first used.
     */
    public NameRepsTimeItemHolder(View itemView) {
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
