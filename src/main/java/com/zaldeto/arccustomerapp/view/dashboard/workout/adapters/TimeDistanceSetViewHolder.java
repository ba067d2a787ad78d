/*
 * Holds the widgets of a time/distance row: two editable fields and the log and delete icons. Each
 * is found by id once, when the holder is built, and later code reads them from these fields.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;

public class TimeDistanceSetViewHolder extends RecyclerView.ViewHolder {

    public EditText time,distance;
    public ImageView logButton,deleteButton;

    public TimeDistanceSetViewHolder(View view) {

        super(view);
        LinearLayout mainLayout = view.findViewById(R.id.mainContainer);
        time = view.findViewById(R.id.timeL);
        distance = view.findViewById(R.id.distanceL);
        // The log icon also receives the row index tag that PaceLogClickListener reads on click.
        logButton = view.findViewById(R.id.logBtn);

        deleteButton = view.findViewById(R.id.logDeleteBtn);
    }
}
