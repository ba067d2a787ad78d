/*
 * Holds the views of a weight-and-reps set row: set number, weight field and unit spinner, reps
 * field, and log and delete buttons, each found once when the holder is built.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;

public class SetLogViewHolder extends RecyclerView.ViewHolder {
    public ImageView deleteButton, logButton;
    public EditText repsField, weightField;
    public TextView setNumber;
    public Spinner weightUnit;

    /**
     * Every id must exist in the inflated layout, or the matching field stays null.
     */
    public SetLogViewHolder(View itemView) {
        super(itemView);
        LinearLayout mainContainer = (LinearLayout) itemView.findViewById(R.id.mainContainer);
        setNumber = (TextView) itemView.findViewById(R.id.setNoL);
        weightField = (EditText) itemView.findViewById(R.id.weightL);
        // No cast is needed because findViewById is generic and infers Spinner from the field.
        weightUnit = itemView.findViewById(R.id.spinnerWeight);
        repsField = (EditText) itemView.findViewById(R.id.repsL);
        logButton = (ImageView) itemView.findViewById(R.id.logBtn);
        deleteButton = (ImageView) itemView.findViewById(R.id.logDeleteBtn);
    }
}
