/*
 * Holds the inputs of one log row: the exercise name, weight, reps and time fields plus the log
 * and delete buttons. Each is looked up once when the holder is created, so binding code can reuse
 * them without repeated view lookups.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;

public class LogRowViewHolder extends RecyclerView.ViewHolder {
    public EditText exerciseNameInput;
    public EditText weightInput;
    public EditText repsInput;
    public EditText timeInput;
    public ImageView logButton;
    public ImageView deleteButton;

    public LogRowViewHolder(View view) {
        super(view);

        LinearLayout rootLayout = view.findViewById(R.id.mainContainer);
        exerciseNameInput = view.findViewById(R.id.lblExerciseName);
        weightInput = view.findViewById(R.id.lblWeight);
        repsInput = view.findViewById(R.id.lblReps);
        timeInput = view.findViewById(R.id.lblTime);
        logButton = view.findViewById(R.id.logBtn);
        deleteButton = view.findViewById(R.id.logDeleteBtn);
    }
}
