/*
 * Looks up the views of a pace set row once: distance-time, pace and sets inputs, plus log and
 * delete buttons.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;

/**
 * ViewHolder for Pace row
 */
public class PaceSetViewHolder extends RecyclerView.ViewHolder {
    /**
     * The fields are public so the adapter and its listeners can read and set them directly.
     */
    public EditText distanceTime;
    public EditText pace;
    public EditText sets;
    public ImageView logButton;
    public ImageView deleteButton;

    public PaceSetViewHolder(View v) {
        super(v);

        LinearLayout containerLayout = v.findViewById(R.id.mainContainer);
        this.distanceTime = v.findViewById(R.id.distanceTimeL);
        this.pace = v.findViewById(R.id.paceL);
        this.sets = v.findViewById(R.id.setsL);
        this.logButton = v.findViewById(R.id.logBtn);
        // Any of these ids missing from the inflated layout leaves that field null, so the layout
        // must contain each of them.
        this.deleteButton = v.findViewById(R.id.logDeleteBtn);

    }
}
