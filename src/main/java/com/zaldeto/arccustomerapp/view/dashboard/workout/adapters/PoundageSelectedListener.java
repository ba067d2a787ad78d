/*
 * Refreshes a set row's log button when the poundage spinner's pick differs from the unit already
 * stored on the set. A set with no stored unit never triggers a refresh.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.view.View;
import android.widget.AdapterView;

import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;

public class PoundageSelectedListener implements AdapterView.OnItemSelectedListener {
    public final WorkoutSetLogAdapter adapter;
    public final SetLogDO setLog;
    public final SetLogViewHolder holder;
    public final int position;

    public PoundageSelectedListener(WorkoutSetLogAdapter adapter, SetLogDO set, SetLogViewHolder holder, int pos) {
        this.adapter = adapter;
        this.setLog = set;
        this.holder = holder;
        this.position = pos;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        if (setLog.getPoundageUnit() != null && !setLog.getPoundageUnit().equalsIgnoreCase("")) {
            if (!adapter.poundageUnits.get(position).equalsIgnoreCase(setLog.getPoundageUnit())) {
                adapter.updateSetIcon(holder.logButton, adapter.setLogs.get(this.position).getRecordId());
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
