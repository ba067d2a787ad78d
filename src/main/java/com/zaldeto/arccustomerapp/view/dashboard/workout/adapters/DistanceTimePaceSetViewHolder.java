/*
 * Holds references to one distance/time/pace set row's inputs and buttons, looked up once by id in
 * the inflated item layout so binding code and listeners can reach them without searching again.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;

public class DistanceTimePaceSetViewHolder extends RecyclerView.ViewHolder {
    public EditText distanceTimeField;
    public EditText paceField;
    public EditText setsField;
    public ImageView logButton;
    public ImageView deleteButton;

    public DistanceTimePaceSetViewHolder(View itemView) {
        super(itemView);
        LinearLayout mainRow = itemView.findViewById(R.id.mainContainer);
        // findViewById returns null when the layout lacks an id, so the layout and these ids must
        // stay in step or later use of a field will throw.
        distanceTimeField = itemView.findViewById(R.id.distanceTimeL);
        paceField = itemView.findViewById(R.id.paceL);
        setsField = itemView.findViewById(R.id.setsL);
        logButton = itemView.findViewById(R.id.logBtn);
        deleteButton = itemView.findViewById(R.id.logDeleteBtn);
    }
}
