/*
 * Caches the views of one list row showing distance, time, a second time value and a set label,
 * each with a header label, inside a header container. The constructor looks them all up once, so
 * an adapter binding the row writes to these public fields instead of searching the view tree
 * again.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.log.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;

public class DistanceTimeSetCellHolder extends RecyclerView.ViewHolder {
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
     * Lookups search only inside itemView, so ids resolve against this row's inflated layout. A
     * layout missing one of these ids leaves that field null.
     */
    public DistanceTimeSetCellHolder(View itemView) {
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
