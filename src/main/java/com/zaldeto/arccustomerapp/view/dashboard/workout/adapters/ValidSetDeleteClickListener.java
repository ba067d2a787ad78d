/*
 * Opens a delete confirmation only for sets that already have a record id. The position is read
 * from the view's tag and indexes the adapter's setLogs. A null or empty record id makes the click
 * do nothing. Otherwise a Yes/No dialog is shown, and its listener carries the set and the
 * position.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.view.View;

import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;

public class ValidSetDeleteClickListener implements View.OnClickListener
{
    public final WorkoutSetLogAdapter adapter;
    public final SetLogDO setLog;

    public ValidSetDeleteClickListener(WorkoutSetLogAdapter adapter, SetLogDO setLog)
    {
        this.adapter = adapter;
        this.setLog = setLog;
    }

    @Override
    public void onClick(View view)
    {
        int position = (Integer) view.getTag();
        SetLogDO setLogDO = adapter.setLogs.get(position);
        if ((setLogDO.getRecordId() != null) && !setLogDO.getRecordId().equalsIgnoreCase(""))
        {
            AppUtils.showConfirmDialog(adapter.context, "Are you sure?", "Delete Set", "Yes", "No", new TimeSetDeleteConfirmListener(this, setLogDO, position));
        }
    }
}
