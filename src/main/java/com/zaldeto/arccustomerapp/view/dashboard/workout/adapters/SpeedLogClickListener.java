/*
 * Validates and saves a speed set from a WorkoutSetLogAdapter row. It reads the row index from the
 * view tag and rejects the "Select Speed" item, or a time of "" or "0", with a toast. Otherwise it
 * calls the adapter's clickListener.onSaveSet with the time, the time unit and the chosen speed
 * value, leaving the other slots as empty strings.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import com.zaldeto.arccustomerapp.utils.AppUtils;
import android.view.View;
import android.widget.Toast;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;

public class SpeedLogClickListener implements View.OnClickListener {
    public final WorkoutSetLogAdapter adapter;
    public final TimeSpinnerRowViewHolder holder;

    public SpeedLogClickListener(WorkoutSetLogAdapter adapter, TimeSpinnerRowViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int clickPos = (int) v.getTag();
        // The tag must be a valid index into setLogs, or get throws before any check runs.
        SetLogDO setLog = adapter.setLogs.get(clickPos);

        if (holder.spinnerTime.getSelectedItem().toString().equals("Select Speed")) {
            AppUtils.showCustomToast(adapter.context, "Select a valid speed", Toast.LENGTH_SHORT, adapter.context.getResources().getColor(R.color.closeColor));
        } else if (holder.time.getText().toString().equals("") || holder.time.getText().toString().equals("0")) {
            AppUtils.showCustomToast(adapter.context, "Enter valid time", Toast.LENGTH_SHORT, adapter.context.getResources().getColor(R.color.closeColor));
        } else {
            // The spinner position indexes speedValues directly, so the spinner items and
            // speedValues must be in the same order; position 2 sends speedValues.get(2).
            int pos = holder.spinnerTime.getSelectedItemPosition();
            String speed = adapter.speedValues.get(pos);

            // A null record id or date becomes an empty string, and a null time unit falls back to
            // "mins" in both unit slots.
            adapter.clickListener.onSaveSet(adapter.context, clickPos, (setLog.getRecordId() == null) ? "" : setLog.getRecordId(),
                    (setLog.getRecordDate() != null) ? setLog.getRecordDate() : "",
                    setLog.getSetId(), "", "", "",
                    "", holder.time.getText().toString(),
                    (setLog.getTimeUnit() != null) ? setLog.getTimeUnit() : "mins",
                    (setLog.getTimeUnit() != null) ? setLog.getTimeUnit() : "mins",
                    "", "", "",
                    "", "", "",
                    "", "", "",
                    "", "", "",
                    "", speed , "");

        }
    }
}
