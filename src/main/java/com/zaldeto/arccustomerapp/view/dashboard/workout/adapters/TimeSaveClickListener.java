package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.view.View;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;

public class TimeSaveClickListener implements View.OnClickListener {
    public final WorkoutSetsAdapter adapter;
    public final SetNoteHolder holder;

    public TimeSaveClickListener(WorkoutSetsAdapter adapter, SetNoteHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        int position = (int) view.getTag();
        SetLogDO setLog = adapter.setLogs.get(position);
        if (com.android.tools.r8.a.K(holder.time, "") || com.android.tools.r8.a.K(holder.time, "0")) {
            com.android.tools.r8.a.i(adapter.context, R.color.closeColor, adapter.context, "Enter valid time", 0);
        } else if (com.android.tools.r8.a.K(holder.distance, "") || com.android.tools.r8.a.K(holder.distance, "0")) {
            com.android.tools.r8.a.i(adapter.context, R.color.closeColor, adapter.context, "Enter valid distance", 0);
        } else {
            adapter.clickListener.b(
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
