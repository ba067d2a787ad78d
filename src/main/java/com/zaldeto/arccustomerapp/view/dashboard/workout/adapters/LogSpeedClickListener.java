/*
 * Saves a speed-and-distance entry. A tap reads the tagged position and rejects the spinner's
 * "Select Speed" choice and an empty or "0" distance. It then maps the spinner index to a value in
 * adapter.speedValues and sends it with the distance through onSaveSet.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.view.View;
import android.widget.Toast;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;

public class LogSpeedClickListener implements View.OnClickListener {
    public final WorkoutSetLogAdapter adapter;
    public final TimeSetViewHolder row;

    public LogSpeedClickListener(WorkoutSetLogAdapter workoutSetLogAdapter, TimeSetViewHolder row) {
        adapter = workoutSetLogAdapter;
        this.row = row;
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        SetLogDO set = adapter.setLogs.get(position);

        // The check compares the selected item's text; if the spinner has no items,
        // getSelectedItem returns null and toString throws.
        if (row.timeSpinner.getSelectedItem().toString().equals("Select Speed")) {
            AppUtils.showCustomToast(adapter.context, "Select a valid speed", Toast.LENGTH_SHORT, adapter.context.getResources().getColor(R.color.closeColor));
            return;
        }

        // As with the other log listeners, only "" and "0" are refused; "0.0" would be accepted.
        if (row.timeField.getText().toString().equals("") || row.timeField.getText().toString().equals("0")) {
            AppUtils.showCustomToast(adapter.context, "Enter valid distance", Toast.LENGTH_SHORT, adapter.context.getResources().getColor(R.color.closeColor));
            return;
        }
        // The spinner index is used directly as an index into speedValues, so both must share
        // order and length; index 2, for example, picks speedValues.get(2).
        int pos = row.timeSpinner.getSelectedItemPosition();
        String speedValue = adapter.speedValues.get(pos);

        // row.timeField is sent as the distance with a "km" default unit, and the looked-up speed
        // value goes in the second-to-last slot.
        adapter.clickListener.onSaveSet(adapter.context, position, set.getRecordId() == null ? "" : set.getRecordId(),
                set.getRecordDate() == null ? "" : set.getRecordDate(),
                set.getSetId(),
                "",
                "",
                "",
                "",
                "", "",
                "",
                row.timeField.getText().toString(),
                set.getDistanceUnit() != null ? set.getDistanceUnit() : "km",
                set.getDistanceUnit() != null ? set.getDistanceUnit() : "km",
                "", "", "", "", "", "", "", "", "", "",
                speedValue,
                "");
    }
}
