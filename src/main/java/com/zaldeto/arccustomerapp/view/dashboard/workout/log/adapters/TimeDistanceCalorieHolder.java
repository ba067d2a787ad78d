/*
 * Caches a header row and six labels for a row showing time, distance and calories: three headers
 * and three values. An adapter binding it sets text through the public fields instead of searching
 * the layout on every bind.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.log.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.R;

public class TimeDistanceCalorieHolder extends RecyclerView.ViewHolder {
    public LinearLayout timeDistanceHeaderRow;
    public TextView
            timeHeader,
            distanceHeader,
            calorieHeader,
            time,
            distance,
            calorie;

    /**
     * Built once per created holder. RecyclerView reuses it for other positions, so each bind
     * should overwrite every label it uses.
     */
    public TimeDistanceCalorieHolder(View itemView) {
        super(itemView);
        LinearLayout mainContainer = itemView.findViewById(R.id.mainContainer);
        timeDistanceHeaderRow = itemView.findViewById(R.id.timeDistanceHeader);
        timeHeader = itemView.findViewById(R.id.timeHeaderL);
        distanceHeader = itemView.findViewById(R.id.distanceHeaderL);
        calorieHeader = itemView.findViewById(R.id.calorieHeaderL);
        time = itemView.findViewById(R.id.timeL);
        distance = itemView.findViewById(R.id.distanceL);
        calorie = itemView.findViewById(R.id.calorieL);
    }
}
