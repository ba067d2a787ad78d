/*
 * Holds the widgets of a reps-only row: a read-only set-number label, the editable reps field, and
 * the log and delete icons. All are found by id once, when the holder is created.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;

public class RepsSetViewHolder extends RecyclerView.ViewHolder {
    /**
     * A TextView rather than an EditText, so the set number is shown but cannot be typed into.
     */
    public TextView setNo;
    public EditText reps;
    public ImageView logButton,deleteButton;

    public RepsSetViewHolder(View view) {
        super(view);
        LinearLayout mainLayout = view.findViewById(R.id.mainContainer); // main layout
        setNo = view.findViewById(R.id.setNoL);
        reps = view.findViewById(R.id.repsL);
        logButton = view.findViewById(R.id.logBtn);
        deleteButton = view.findViewById(R.id.logDeleteBtn);
    }
}
