/*
 * Watches a speed spinner. When the chosen speed differs from the one already stored on the
 * SetLogDO, it refreshes the row's log button icon through updateSetIcon.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.view.View;
import android.widget.AdapterView;

import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;

public class SpeedSelectionListener implements AdapterView.OnItemSelectedListener {
    public final WorkoutSetLogAdapter adapter;
    public final SetLogDO setLog;
    public final TimeSetViewHolder holder;
    /**
     * Row index into setLogs; it differs from the onItemSelected position parameter, which is why
     * this.position is used below.
     */
    public final int position;

    public SpeedSelectionListener(WorkoutSetLogAdapter adapter, SetLogDO setLog, TimeSetViewHolder holder, int position) {
        this.adapter = adapter;
        this.setLog = setLog;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Sets with no stored speed never refresh here. Otherwise the spinner position indexes
        // speedValues: if the stored value is "5" and the new item maps to "5", ignoring case, the
        // icon is left alone.
        if(setLog.getSpeedValue() != null && !setLog.getSpeedValue().equalsIgnoreCase("")){
            String speedVal = adapter.speedValues.get(position);
            if(!speedVal.equalsIgnoreCase(setLog.getSpeedValue())){
                adapter.updateSetIcon(holder.logButton, adapter.setLogs.get(this.position).getRecordId());
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
