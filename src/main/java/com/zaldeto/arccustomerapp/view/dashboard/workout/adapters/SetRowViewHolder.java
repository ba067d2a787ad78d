/*
 * Holds the views of a reps-only set row (its reps field and its log and delete buttons), found
 * once when the holder is built.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;

public class SetRowViewHolder extends RecyclerView.ViewHolder {
    public EditText repsField;
    public ImageView deleteButton, logButton;

    public SetRowViewHolder(View itemView) {
        super(itemView);
        LinearLayout mainContainer = (LinearLayout) itemView.findViewById(R.id.mainContainer);
        // Each id must exist in the inflated layout, or that field stays null.
        repsField = (EditText) itemView.findViewById(R.id.repsL);
        logButton = (ImageView) itemView.findViewById(R.id.logBtn);
        deleteButton = (ImageView) itemView.findViewById(R.id.logDeleteBtn);
    }

}
