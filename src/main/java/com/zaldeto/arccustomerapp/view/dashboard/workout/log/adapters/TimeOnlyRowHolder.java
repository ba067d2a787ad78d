/*
 * A view holder for a row with a single time value. The constructor finds its header container and
 * two labels by id and keeps them in public fields for binding code.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.log.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;

public class TimeOnlyRowHolder extends RecyclerView.ViewHolder {
    public LinearLayout timeHeaderRow;
    public TextView
            timeHeader,
            time;

    /**
     * Java requires the super call first, so RecyclerView.ViewHolder stores itemView before the
     * lookups run against it.
     */
    public TimeOnlyRowHolder(View itemView) {
        super(itemView);
        LinearLayout mainContainer = itemView.findViewById(R.id.mainContainer);
        timeHeaderRow = itemView.findViewById(R.id.onlyTimeHeader);
        timeHeader = itemView.findViewById(R.id.timeHeaderL);
        time = itemView.findViewById(R.id.timeL);
    }
}
