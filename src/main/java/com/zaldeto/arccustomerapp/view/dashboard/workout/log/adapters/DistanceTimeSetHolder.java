/*
 * Holds references to the header row and eight labels of a row for distance, time, second time and
 * set values, found once when the holder is built. The adapter that creates it then sets text
 * through the public fields on every bind.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.log.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;

public class DistanceTimeSetHolder extends RecyclerView.ViewHolder {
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
     * The TextView or LinearLayout type is inferred from each field and cast at assignment, so an
     * id pointing at a view of another class throws ClassCastException here.
     */
    public DistanceTimeSetHolder(View itemView) {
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
