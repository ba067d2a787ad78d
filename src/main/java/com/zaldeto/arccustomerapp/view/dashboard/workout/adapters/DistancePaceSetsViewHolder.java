/*
 * Keeps the widgets of one distance/pace/sets row: three editable fields for distance, pace and
 * set count, plus the log and delete icons. All are found once by id when the holder is built.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;

public class DistancePaceSetsViewHolder extends RecyclerView.ViewHolder {
    public EditText distanceTime,pace,sets;
    public ImageView logButton,deleteButton;
    public DistancePaceSetsViewHolder(View view) {
        super(view);
        LinearLayout mainLayout = view.findViewById(R.id.mainContainer);
        distanceTime = view.findViewById(R.id.distanceTimeL);
        pace = view.findViewById(R.id.paceL);
        sets = view.findViewById(R.id.setsL);

        // The log icon's image is switched by adapter.updateSetIcon whenever a watched field
        // changes.
        logButton = view.findViewById(R.id.logBtn);
        deleteButton = view.findViewById(R.id.logDeleteBtn);
    }
}
