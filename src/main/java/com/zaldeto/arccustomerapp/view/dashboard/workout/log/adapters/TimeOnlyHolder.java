/*
 * Holds the views of a time-only row: a header container found under onlyTimeHeader, a header
 * label and a time label. They are resolved once when the holder is built.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.log.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;

public class TimeOnlyHolder extends RecyclerView.ViewHolder {
    public LinearLayout timeHeaderRow;
    public TextView
            timeHeader,
            time;

    /**
     * A layout without one of these ids leaves that field null.
     */
    public TimeOnlyHolder(View itemView) {
        super(itemView);
        LinearLayout mainContainer = itemView.findViewById(R.id.mainContainer);
        timeHeaderRow = itemView.findViewById(R.id.onlyTimeHeader);
        timeHeader = itemView.findViewById(R.id.timeHeaderL);
        time = itemView.findViewById(R.id.timeL);
    }
}
