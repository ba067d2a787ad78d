/*
 * Looks up the views of a distance set row once, so binding code can reuse them: two distance
 * inputs, a sets input, and log and delete buttons.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;

/**
 * ViewHolder for distance set row
 */
public class DistanceSetViewHolder extends RecyclerView.ViewHolder{
    /**
     * The fields are public so adapters and listeners can read and set them directly.
     */
    public EditText distance;
    public EditText secondaryDistance;
    public EditText sets;
    public ImageView logButton;
    public ImageView deleteButton;

    public DistanceSetViewHolder(View v) {
        super(v);
        LinearLayout containerLayout = v.findViewById(R.id.container);

        distance = v.findViewById(R.id.distanceL);
        secondaryDistance = v.findViewById(R.id.secDistanceL);
        sets = v.findViewById(R.id.setsL);
        logButton = v.findViewById(R.id.logBtn);
        // findViewById returns null for an id absent from the inflated layout, so the layout given
        // must contain all of these ids.
        deleteButton = v.findViewById(R.id.logDeleteBtn);
    }
}
