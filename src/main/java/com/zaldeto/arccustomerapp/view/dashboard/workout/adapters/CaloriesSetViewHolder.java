/*
 * Holds the widgets of one list row that logs time, distance and calories: three editable fields
 * plus the log and delete icons. Each is looked up once by id from the row view, so later code
 * reads them straight from these fields.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;

public class CaloriesSetViewHolder extends RecyclerView.ViewHolder {

    public EditText time,distance,calories;
    /**
     * The log icon is the one the text watchers refresh through adapter.updateSetIcon, and the
     * delete icon carries the row index as its tag.
     */
    public ImageView logButton,deleteButton;

    public CaloriesSetViewHolder(View view) {

        super(view);
        LinearLayout mainLayout = view.findViewById(R.id.mainContainer);
        time = view.findViewById(R.id.timeL);
        distance = view.findViewById(R.id.distanceL);
        calories = view.findViewById(R.id.caloriesL);
        logButton = view.findViewById(R.id.logBtn);

        deleteButton = view.findViewById(R.id.logDeleteBtn);
    }
}
