/*
 * Holds the views of one cardio set row: the time and distance inputs and the log and delete
 * buttons. The click listeners and text watchers in this package read and write them.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;

public class CardioViewHolder extends RecyclerView.ViewHolder {
    public EditText timeField;
    public EditText distanceField;
    public ImageView logButton;
    public ImageView deleteButton;

    /**
     * Each lookup returns null if the inflated layout lacks that id, and later use of the field
     * then throws.
     */
    public CardioViewHolder(View itemView) {
        super(itemView);
        LinearLayout mainContainer = itemView.findViewById(R.id.mainContainer);
        timeField = itemView.findViewById(R.id.timeL);
        distanceField = itemView.findViewById(R.id.distanceL);
        logButton = itemView.findViewById(R.id.logBtn);
        deleteButton = itemView.findViewById(R.id.logDeleteBtn);
    }
}
