/*
 * Validates and saves a time set for a WorkoutSetLogAdapter row. The "Select Time Unit" item, or a
 * time of "" or "0", shows a toast. Otherwise clickListener.onSaveSet gets the row index, the
 * record id and date (empty when null), the set id, the time, the chosen unit text and the
 * matching entry from paceUnits.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import com.zaldeto.arccustomerapp.utils.AppUtils;
import android.view.View;
import android.widget.Toast;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;

public class TimeLogClickListener implements View.OnClickListener {
    public final WorkoutSetLogAdapter adapter;
    public final TimeSpinnerSetViewHolder holder;

    public TimeLogClickListener(WorkoutSetLogAdapter adapter, TimeSpinnerSetViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int clickPos = (int) v.getTag();
        // The tag must be a valid index into setLogs, or get throws before validation.
        SetLogDO setLog = adapter.setLogs.get(clickPos);

        if (holder.spinnerTime.getSelectedItem().toString().equals("Select Time Unit")) {
            AppUtils.showCustomToast(adapter.context, "Select a valid time unit", Toast.LENGTH_SHORT, adapter.context.getResources().getColor(R.color.closeColor));
        } else if (holder.time.getText().toString().equals("") || holder.time.getText().toString().equals("0")) {
            AppUtils.showCustomToast(adapter.context, "Enter valid time", Toast.LENGTH_SHORT, adapter.context.getResources().getColor(R.color.closeColor));
        } else {
            // The spinner position indexes paceUnits, so both must be in the same order; a
            // selection at position 1 sends that item's text and paceUnits.get(1).
            int pos = holder.spinnerTime.getSelectedItemPosition();
            String paceValue = adapter.paceUnits.get(pos);

            // Unlike SpeedLogClickListener, the unit slot takes the spinner text directly, with no
            // "mins" default.
            adapter.clickListener.onSaveSet(adapter.context, clickPos, (setLog.getRecordId() == null) ? "" : setLog.getRecordId(),
                    (setLog.getRecordDate() != null) ? setLog.getRecordDate() : "",
                    setLog.getSetId(), "", "", "",
                    "", holder.time.getText().toString(),
                    holder.spinnerTime.getSelectedItem().toString(),
                    paceValue, "", "",
                    "", "", "",
                    "", "", "",
                    "", "", "",
                    "", "", "",
                    "");

        }
    }
}
