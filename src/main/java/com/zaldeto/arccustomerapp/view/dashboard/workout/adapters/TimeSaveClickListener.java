/*
 * Validates a calories row's time and distance fields and, if both pass, saves the set through the
 * adapter's clickListener, with the row index taken from the clicked view's tag.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import com.zaldeto.arccustomerapp.utils.AppUtils;
import android.view.View;
import android.widget.Toast;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;

public class TimeSaveClickListener implements View.OnClickListener {
    public final WorkoutSetLogAdapter adapter;
    public final CaloriesSetViewHolder holder;

    public TimeSaveClickListener(WorkoutSetLogAdapter adapter, CaloriesSetViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The tag must be an Integer index into adapter.setLogs.
        int position = (int) view.getTag();
        SetLogDO setLog = adapter.setLogs.get(position);
        // Plain string checks: only "" and "0" fail, so "0.0" passes. Time is checked first, and
        // only the first failure shows a toast; calories is not checked.
        if (holder.time.getText().toString().equals("") || holder.time.getText().toString().equals("0")) {
            AppUtils.showCustomToast(adapter.context, "Enter valid time", Toast.LENGTH_SHORT, adapter.context.getResources().getColor(R.color.closeColor));
        } else if (holder.distance.getText().toString().equals("") || holder.distance.getText().toString().equals("0")) {
            AppUtils.showCustomToast(adapter.context, "Enter valid distance", Toast.LENGTH_SHORT, adapter.context.getResources().getColor(R.color.closeColor));
        } else {
            // Positional call: time, distance and calories come from the fields, while their
            // units, weightUnitOptions, speedUnit and secondaryUnit come from the adapter. Record
            // id and date become "" when null, and every remaining slot is "".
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
                    holder.time.getText().toString(),
                    adapter.timeUnit,
                    adapter.weightUnitOptions,
                    holder.distance.getText().toString(),
                    adapter.distanceUnit,
                    adapter.speedUnit,
                    holder.calories.getText().toString(),
                    adapter.caloriesUnit,
                    adapter.secondaryUnit,
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    ""
            );
        }
    }
}
