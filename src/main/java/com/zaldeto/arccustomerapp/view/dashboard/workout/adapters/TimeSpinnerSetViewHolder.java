/*
 * Holds the views of a set row with an editable time field, a spinner and the log and delete
 * icons. It finds them by id a single time, at construction, and exposes them as public fields for
 * binding and listeners.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;

public class TimeSpinnerSetViewHolder extends RecyclerView.ViewHolder {
    public EditText time;
    public Spinner spinnerTime;
    public ImageView logButton,deleteButton;

    public TimeSpinnerSetViewHolder(View view) {
        super(view);
        LinearLayout mainLayout = view.findViewById(R.id.mainContainer); // main layout
        time = view.findViewById(R.id.timeL);
        // A spinner whose selection can be read by position and text, like the weight unit spinner
        // used elsewhere.
        spinnerTime = view.findViewById(R.id.spinnerTime);
        logButton = view.findViewById(R.id.logBtn);
        deleteButton = view.findViewById(R.id.logDeleteBtn);
    }
}
