/*
 * Caches the views of one time-set row, found by id in the inflated item layout, so listeners such
 * as LogSpeedClickListener can read them at tap time.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;

public class TimeSetViewHolder extends RecyclerView.ViewHolder {
    public EditText timeField;
    public Spinner timeSpinner;
    public ImageView logButton;
    public ImageView deleteButton;

    public TimeSetViewHolder(View itemView) {
        super(itemView);
        LinearLayout mainRow = itemView.findViewById(R.id.mainContainer);
        // timeField holds the value LogSpeedClickListener saves as the distance, and timeSpinner
        // holds the speed choice it maps through speedValues.
        timeField = itemView.findViewById(R.id.timeL);
        timeSpinner = itemView.findViewById(R.id.spinnerTime);
        logButton = itemView.findViewById(R.id.logBtn);
        deleteButton = itemView.findViewById(R.id.logDeleteBtn);
    }
}
