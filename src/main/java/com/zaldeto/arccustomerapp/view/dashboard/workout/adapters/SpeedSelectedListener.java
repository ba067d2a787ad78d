/*
 * Marks a set row as changed when its speed spinner moves to a value that differs from the one
 * stored on the set.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.view.View;
import android.widget.AdapterView;

import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;

public class SpeedSelectedListener implements AdapterView.OnItemSelectedListener
{
    public final WorkoutSetLogAdapter adapter;
    public final SetLogDO setLog;
    public final TimeSpinnerRowViewHolder holder;
    public final int position;

    public SpeedSelectedListener(WorkoutSetLogAdapter adapter, SetLogDO setLog, TimeSpinnerRowViewHolder holder, int position)
    {
        this.adapter = adapter;
        this.setLog = setLog;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
    {
        // The icon is updated only when the set already has a non-empty speed and the chosen
        // speedValues entry differs from it, ignoring case. A set with no stored speed, or a
        // choice that matches the stored one (for example "Fast" against "fast"), leaves the
        // button as it is.
        if ((setLog.getSpeedValue() != null) && !setLog.getSpeedValue().equalsIgnoreCase("") && !adapter.speedValues.get(i).equalsIgnoreCase(setLog.getSpeedValue())) {
            adapter.updateSetIcon(holder.logButton, adapter.setLogs.get(this.position).getRecordId());
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView)
    {
    }
}
