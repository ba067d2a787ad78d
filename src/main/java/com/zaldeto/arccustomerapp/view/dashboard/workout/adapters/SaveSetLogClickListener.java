/*
 * Handles the save tap on a distance/time/sets row of WorkoutSetLogAdapter. The clicked view's tag
 * gives the row index into adapter.setLogs. distanceTimeField, paceField and setsField are checked
 * in that order, and the first that is empty or "0" shows a toast and stops the save. Otherwise
 * the entries and the row's SetLogDO values go to adapter.clickListener.onSaveSet.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.view.View;
import android.widget.Toast;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;

public class SaveSetLogClickListener implements View.OnClickListener {
    public final WorkoutSetLogAdapter adapter;
    public final DistanceTimePaceSetViewHolder row;

    public SaveSetLogClickListener(WorkoutSetLogAdapter adapter, DistanceTimePaceSetViewHolder row) {
        this.adapter = adapter;
        this.row = row;
    }

    @Override
    public void onClick(View v) {
        // The tag must be an Integer position set by the adapter; a null tag makes the unboxing
        // throw a NullPointerException, and a tag of any other type throws a ClassCastException.
        int Pos = (int) v.getTag();
        SetLogDO setLogDO = adapter.setLogs.get(Pos);
        // Only the exact strings "" and "0" are rejected, so "0.0", "00" or " " pass.
        // distanceTimeField is reported as the distance and paceField as the time.
        if (row.distanceTimeField.getText().toString().equals("")
                || row.distanceTimeField.getText().toString().equals("0")) {
            AppUtils.showCustomToast(adapter.context, "Enter valid distance", Toast.LENGTH_SHORT, adapter.context.getResources().getColor(R.color.closeColor));
        } else if (row.paceField.getText().toString().equals("")
                || row.paceField.getText().toString().equals("0")) {
            AppUtils.showCustomToast(adapter.context, "Enter valid time", Toast.LENGTH_SHORT, adapter.context.getResources().getColor(R.color.closeColor));
        }else if (row.setsField.getText().toString().equals("")
                || row.setsField.getText().toString().equals("0")) {
            AppUtils.showCustomToast(adapter.context, "Enter valid set", Toast.LENGTH_SHORT, adapter.context.getResources().getColor(R.color.closeColor));
        } else {
            // A null record id or date is sent as an empty string. A null time or distance unit
            // defaults to "mins" or "km", and each unit fills two adjacent slots. A null speed
            // becomes "Fast", and the remaining slots are empty strings.
            adapter.clickListener.onSaveSet(
                    adapter.context,
                    Pos,
                    setLogDO.getRecordId() == null ? "" : setLogDO.getRecordId(),
                    setLogDO.getRecordDate() == null ? "" : setLogDO.getRecordDate(),
                    setLogDO.getSetId(),
                    "",
                    "",
                    row.setsField.getText().toString(),
                    "",
                    row.paceField.getText().toString(),
                    setLogDO.getTimeUnit() ==  null ? "mins" : setLogDO.getTimeUnit(),
                    setLogDO.getTimeUnit() ==  null ? "mins" : setLogDO.getTimeUnit(),
                    row.distanceTimeField.getText().toString(),
                    setLogDO.getDistanceUnit() ==  null ? "km" : setLogDO.getDistanceUnit(),
                    setLogDO.getDistanceUnit() ==  null ? "km" : setLogDO.getDistanceUnit(),
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    setLogDO.getSpeedValue() == null ? "Fast" : setLogDO.getSpeedValue(),
                    "");
        }
    }
}
