/*
 * Holds one timed exercise row's views: the name label, the time input, and the log and delete
 * buttons, each found by id once.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;

public class TimedExerciseViewHolder extends RecyclerView.ViewHolder {
    public TextView nameView;
    public EditText timeField;
    public ImageView logButton;
    public ImageView deleteButton;

    /**
     * If the layout lacks any of these ids, the matching field stays null and fails only when
     * first used.
     */
    public TimedExerciseViewHolder(View itemView) {
        super(itemView);
        LinearLayout mainContainer = itemView.findViewById(R.id.mainContainer);
        nameView = itemView.findViewById(R.id.exerciseNameL);
        timeField = itemView.findViewById(R.id.timeL);
        logButton = itemView.findViewById(R.id.logBtn);
        deleteButton = itemView.findViewById(R.id.logDeleteBtn);
    }
}
