/*
 * Validates a time/distance row's distance and time fields and, if both pass, saves the set
 * through the adapter's clickListener, with the row index taken from the clicked view's tag.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import com.zaldeto.arccustomerapp.utils.AppUtils;
import android.view.View;
import android.widget.Toast;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;

public class PaceSaveClickListener implements View.OnClickListener {
    public final WorkoutSetLogAdapter adapter;
    public final TimeDistanceViewHolder holder;

    public PaceSaveClickListener(WorkoutSetLogAdapter adapter, TimeDistanceViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        int position = (int) view.getTag();
        SetLogDO setLog = adapter.setLogs.get(position);

        // The checks are plain string matches: only "" and "0" are rejected, so "0.0" or "00"
        // pass. Distance is checked before time, and only the first failure shows a toast.
        if (holder.distance.getText().toString().equals("") || holder.distance.getText().toString().equals("0")) {
            AppUtils.showCustomToast(adapter.context, "Enter valid distance", Toast.LENGTH_SHORT, adapter.context.getResources().getColor(R.color.closeColor));
        } else if (holder.time.getText().toString().equals("") || holder.time.getText().toString().equals("0")) {
            // The time field is reported to the user as pace.
            AppUtils.showCustomToast(adapter.context, "Enter valid pace", Toast.LENGTH_SHORT, adapter.context.getResources().getColor(R.color.closeColor));
        } else {
            // Positional call: besides record id, date and set id, only the distance, the set
            // log's distance unit ("km" if null) in two slots, and the time in the last slot are
            // filled; every other slot is "". A null record id or date becomes "".
            adapter.clickListener.onSaveSet(
                    adapter.context,
                    position,
                    setLog.getRecordId() == null ? "" : setLog.getRecordId(),
                    setLog.getRecordDate() == null ? "" : setLog.getRecordDate(),
                    setLog.getSetId(),
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    holder.distance.getText().toString(),
                    setLog.getDistanceUnit() != null ? setLog.getDistanceUnit() : "km",
                    setLog.getDistanceUnit() != null ? setLog.getDistanceUnit() : "km",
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
                    "",
                    holder.time.getText().toString()
            );
        }
    }
}
