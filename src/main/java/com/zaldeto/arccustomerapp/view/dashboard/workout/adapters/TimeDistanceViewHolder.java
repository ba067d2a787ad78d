/*
 * Holds the views of a time-and-distance set row, looked up once by id: time and distance inputs
 * plus log and delete buttons.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;

public class TimeDistanceViewHolder extends RecyclerView.ViewHolder {
    /**
     * The fields are public so the adapter and its listeners read them directly.
     */
    public EditText time;
    public EditText distance;
    public ImageView logButton;
    public ImageView deleteButton;

    public TimeDistanceViewHolder(View v) {
        super(v);

        LinearLayout containerLayout = v.findViewById(R.id.mainContainer);

        this.time = v.findViewById(R.id.timeL);
        this.distance = v.findViewById(R.id.distanceL);
        this.logButton = v.findViewById(R.id.logBtn);
        // A missing id leaves its field null, so the layout must contain all four ids.
        this.deleteButton = v.findViewById(R.id.logDeleteBtn);
    }
}
