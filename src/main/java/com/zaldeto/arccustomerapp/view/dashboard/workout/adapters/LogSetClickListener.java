/*
 * Saves a set that has two time values and a set count. A tap finds the set at the tagged position
 * and requires all three inputs to be non-empty and not "0". It then calls onSaveSet with the
 * typed values plus units, distance and speed taken from the set, using defaults where the set has
 * none.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.view.View;
import android.widget.Toast;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;

public class LogSetClickListener implements View.OnClickListener {
    public final WorkoutSetLogAdapter adapter;
    public final TwoTimeSetViewHolder row;

    public LogSetClickListener(WorkoutSetLogAdapter workoutSetLogAdapter, final TwoTimeSetViewHolder row) {
        this.adapter = workoutSetLogAdapter;
        this.row = row;
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        // The set supplies ids, units, distance and speed; the row supplies the three typed
        // values.
        SetLogDO set = adapter.setLogs.get(position);
        // Checks run in the order primary input, secondary input, sets, so each tap shows a toast
        // for the first failing input only.
        if (row.distanceInput.getText().toString().equals("") || row.distanceInput.getText().toString().equals("0")) {
            AppUtils.showCustomToast(adapter.context, "Enter valid time", Toast.LENGTH_SHORT, adapter.context.getResources().getColor(R.color.closeColor));
            return;
        }
        if (row.secondaryDistanceInput.getText().toString().equals("") || row.secondaryDistanceInput.getText().toString().equals("0")) {
            AppUtils.showCustomToast(adapter.context, "Enter valid time", Toast.LENGTH_SHORT, adapter.context.getResources().getColor(R.color.closeColor));
            return;
        }

        // For example, a sets value of "0" stops here even when both time inputs are filled.
        if (row.setsInput.getText().toString().equals("") || row.setsInput.getText().toString().equals("0")) {
            AppUtils.showCustomToast(adapter.context, "Enter valid set", Toast.LENGTH_SHORT, adapter.context.getResources().getColor(R.color.closeColor));
            return;
        }

        // row.distanceInput goes in the slot after the sets count and its empty neighbour, paired
        // twice with the set's time unit. row.secondaryDistanceInput goes near the end with the
        // secondary time unit. Missing time units default to "mins", missing distance or distance
        // unit to "", and a missing speed value to "Fast".
        adapter.clickListener.onSaveSet(adapter.context, position, set.getRecordId() == null ? "" : set.getRecordId(),
                set.getRecordDate() == null ? "" : set.getRecordDate(),
                set.getSetId(),
                "",
                "",
                row.setsInput.getText().toString(),
                "",
                row.distanceInput.getText().toString(),
                set.getTimeUnit() != null ? set.getTimeUnit() : "mins",
                set.getTimeUnit() != null ? set.getTimeUnit() : "mins",
                set.getDistance() != null ? set.getDistance() : "",
                set.getDistanceUnit() != null ? set.getDistanceUnit() : "",
                set.getDistanceUnit() != null ? set.getDistanceUnit() : "",
                "", "", "", "", "", "", "",
                row.secondaryDistanceInput.getText().toString(),
                set.getSecondayTimeUnits() != null ? set.getSecondayTimeUnits() : "mins",
                set.getSecondayTimeUnits() != null ? set.getSecondayTimeUnits() : "mins",
                set.getSpeedValue() != null ? set.getSpeedValue() : "Fast",
                "");

    }
}
