/*
 * Caches the views of a row with set number, weight and reps columns: a header container under
 * weightRepsHeader, three header labels and three value labels. All are found once, and an adapter
 * fills them through the public fields.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.log.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;

public class WeightRepsSetHolder extends RecyclerView.ViewHolder {
    public LinearLayout weightRepsHeaderRow;
    public TextView
            setNoHeader,
            weightHeader,
            repsHeader,
            setNo,
            weight,
            reps;

    /**
     * Field types decide the casts, so weightRepsHeader must resolve to a LinearLayout and the
     * label ids to TextViews; otherwise construction throws ClassCastException.
     */
    public WeightRepsSetHolder(View itemView) {
        super(itemView);
        LinearLayout mainContainer = itemView.findViewById(R.id.mainContainer);
        weightRepsHeaderRow = itemView.findViewById(R.id.weightRepsHeader);
        setNoHeader = itemView.findViewById(R.id.setNoHeaderL);
        weightHeader = itemView.findViewById(R.id.weightHeaderL);
        repsHeader = itemView.findViewById(R.id.repsHeaderL);
        setNo = itemView.findViewById(R.id.setNoL);
        weight = itemView.findViewById(R.id.weightL);
        reps = itemView.findViewById(R.id.repsL);
    }
}
