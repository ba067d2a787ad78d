/*
 * Asks for confirmation before deleting a set from the set-log list. The tapped position is read
 * from the view's tag, and a Yes/No dialog is shown. Its confirm listener carries the set and that
 * position to the delete callback.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.view.View;

import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;

public class DeleteSetClickListener implements View.OnClickListener
{
    public final WorkoutSetLogAdapter adapter;

    public DeleteSetClickListener(WorkoutSetLogAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view)
    {
        int position = (Integer) view.getTag();
        SetLogDO setLog = adapter.setLogs.get(position);
        AppUtils.showConfirmDialog(adapter.context, "Are you sure?", "Delete Set", "Yes", "No", new DistanceSetDeleteConfirmListener(this, setLog, position));
    }
}
