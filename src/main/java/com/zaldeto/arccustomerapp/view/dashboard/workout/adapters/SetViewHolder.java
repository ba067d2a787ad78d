/*
 * Holds one timed set row's views: the name label, the time and reps inputs, and the log and
 * delete buttons, looked up once by id.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;

public class SetViewHolder extends RecyclerView.ViewHolder {
    public TextView nameView;
    public EditText timeField;
    public EditText repsField;
    public ImageView logButton;
    public ImageView deleteButton;

    /**
     * A view id missing from the inflated layout leaves its field null, and code that later uses
     * that field throws.
     */
    public SetViewHolder(View itemView) {
        super(itemView);
        LinearLayout mainContainer = itemView.findViewById(R.id.mainContainer);
        nameView = itemView.findViewById(R.id.exerciseNameL);
        timeField = itemView.findViewById(R.id.timeL);
        repsField = itemView.findViewById(R.id.repsL);
        logButton = itemView.findViewById(R.id.logBtn);
        deleteButton = itemView.findViewById(R.id.logDeleteBtn);
    }
}
