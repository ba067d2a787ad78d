/*
 * Holds one exercise row's views: the name label, the reps input, and the log and delete buttons,
 * each found once by id.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;

public class ExerciseViewHolder extends RecyclerView.ViewHolder {
    public TextView nameView;
    public EditText repsField;
    public ImageView logButton;
    public ImageView deleteButton;

    /**
     * Each findViewById result is null when the layout lacks that id, which surfaces only when a
     * caller uses the field.
     */
    public ExerciseViewHolder(View itemView) {
        super(itemView);
        LinearLayout mainContainer = itemView.findViewById(R.id.mainContainer);
        nameView = itemView.findViewById(R.id.exerciseNameL);
        repsField = itemView.findViewById(R.id.repsL);
        logButton = itemView.findViewById(R.id.logBtn);
        deleteButton = itemView.findViewById(R.id.logDeleteBtn);
    }
}
