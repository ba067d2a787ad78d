/*
 * Saves a distance entry for one set row. A tap reads the row position from the view tag and
 * rejects an empty or "0" value in the row's reps field with a toast. Otherwise it calls onSaveSet
 * with that value and its unit in their argument slots and empty strings elsewhere.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.view.View;
import android.widget.Toast;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;

public class LogDistanceClickListener implements View.OnClickListener {
    public final WorkoutSetLogAdapter adapter;
    public final SetRowViewHolder row;

    public LogDistanceClickListener(WorkoutSetLogAdapter workoutSetLogAdapter, SetRowViewHolder row) {
        this.adapter = workoutSetLogAdapter;
        this.row = row;
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        SetLogDO set = adapter.setLogs.get(position);
        // Only the literal texts "" and "0" are rejected; values such as "00" or " " pass through.
        if (row.repsField.getText().toString().equals("") || row.repsField.getText().toString().equals("0")) {
            AppUtils.showCustomToast(adapter.context, "Enter valid distance", Toast.LENGTH_SHORT, adapter.context.getResources().getColor(R.color.closeColor));
            return;
        }

        // A missing record id or date becomes "", and a missing distance unit defaults to "km" in
        // both unit slots.
        adapter.clickListener.onSaveSet(adapter.context, position, set.getRecordId() == null ? "" : set.getRecordId(),
                set.getRecordDate() == null ? "" : set.getRecordDate(), set.getSetId(), "", "", "",
                "", "", "", "",
                row.repsField.getText().toString(),
                set.getDistanceUnit() != null ? set.getDistanceUnit() : "km",
                set.getDistanceUnit() != null ? set.getDistanceUnit() : "km", "", "", "", "", "",
                "", "", "", "", "",
                "", "");
    }
}
