/*
 * Marks a set row as changed when its time unit spinner chooses a unit other than the one stored
 * on the set.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.view.View;
import android.widget.AdapterView;

import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;

public class TimeUnitSelectedListener implements AdapterView.OnItemSelectedListener
{
    public final WorkoutSetLogAdapter adapter;
    public final SetLogDO setLog;
    public final TimeSpinnerSetViewHolder holder;
    public final int position;

    public TimeUnitSelectedListener(WorkoutSetLogAdapter adapter, SetLogDO setLog, TimeSpinnerSetViewHolder holder, int position)
    {
        this.adapter = adapter;
        this.setLog = setLog;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
    {
        // The icon is updated only when the stored unit is non-null and non-empty and the chosen
        // timeUnits entry differs from it, ignoring case. A choice that matches the stored unit,
        // for example "mins" against "MINS", does nothing.
        if ((setLog.getTimeUnit() != null) && !setLog.getTimeUnit().equalsIgnoreCase("") && !adapter.timeUnits.get(i).equalsIgnoreCase(setLog.getTimeUnit())) {
            adapter.updateSetIcon(holder.logButton, adapter.setLogs.get(this.position).getRecordId());
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView)
    {
    }
}
