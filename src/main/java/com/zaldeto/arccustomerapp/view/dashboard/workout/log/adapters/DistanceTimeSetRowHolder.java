/*
 * Binds a row layout with distance, time, secondary time and set columns. The constructor finds
 * the header container, four header labels and four value labels in itemView and keeps them in
 * public fields for whatever code fills the row.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.log.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;

public class DistanceTimeSetRowHolder extends RecyclerView.ViewHolder {
    public LinearLayout exerciseHeaderRow;
    public TextView
            distanceHeader,
            timeHeader,
            secTimeHeader,
            setHeader,
            distance,
            time,
            secTime,
            set;

    /**
     * Java needs the super call before any other statement, and RecyclerView.ViewHolder keeps
     * itemView for the lookups that follow.
     */
    public DistanceTimeSetRowHolder(View itemView) {
        super(itemView);
        LinearLayout mainContainer = itemView.findViewById(R.id.mainContainer);
        exerciseHeaderRow = itemView.findViewById(R.id.exerciseHeader);
        distanceHeader = itemView.findViewById(R.id.distanceHeaderL);
        timeHeader = itemView.findViewById(R.id.timeHeaderL);
        secTimeHeader = itemView.findViewById(R.id.secTimeHeaderL);
        setHeader = itemView.findViewById(R.id.setHeaderL);
        distance = itemView.findViewById(R.id.distanceL);
        time = itemView.findViewById(R.id.timeL);
        secTime = itemView.findViewById(R.id.secTimeL);
        set = itemView.findViewById(R.id.setL);
    }
}
