/*
 * Keeps the views of a row with a set number and a reps count: the header container found under
 * onlyRepsHeader, two header labels and two value labels. All are looked up once in the
 * constructor.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.log.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;

public class SetNoRepsHolder extends RecyclerView.ViewHolder {
    public LinearLayout repsHeaderRow;
    public TextView
            setNoHeader,
            repsHeader,
            setNo,
            reps;

    /**
     * The super call stores itemView for RecyclerView, and the lookups that follow search only
     * that view's subtree.
     */
    public SetNoRepsHolder(View itemView) {
        super(itemView);
        LinearLayout mainContainer = itemView.findViewById(R.id.mainContainer);
        repsHeaderRow = itemView.findViewById(R.id.onlyRepsHeader);
        setNoHeader = itemView.findViewById(R.id.setNoHeaderL);
        repsHeader = itemView.findViewById(R.id.repsHeaderL);
        setNo = itemView.findViewById(R.id.setNoL);
        reps = itemView.findViewById(R.id.repsL);
    }
}
