/*
 * Checks and saves a timed set row. The time, pace and sets fields are checked in that order, and
 * the first one that is empty or exactly "0" shows a short toast and ends the click. Otherwise the
 * set at the tagged position goes to the adapter's onSaveSet with the entered sets, time and pace,
 * and empty strings in the remaining slots.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import com.zaldeto.arccustomerapp.utils.AppUtils;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;

public class SaveTimedSetClickListener implements View.OnClickListener
{
    public final WorkoutSetLogAdapter adapter;
    public final DistancePaceSetsViewHolder holder;

    public SaveTimedSetClickListener(WorkoutSetLogAdapter adapter, DistancePaceSetsViewHolder holder)
    {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view)
    {
        // The tag holds the Integer position stored on the button when the row was bound.
        int position = (Integer) view.getTag();
        SetLogDO setLog = adapter.setLogs.get(position);
        if (holder.distanceTime.getText().toString().equals("") || holder.distanceTime.getText().toString().equals("0"))
        {
            Context context = adapter.context;
            AppUtils.showCustomToast(context, "Enter valid time", Toast.LENGTH_SHORT, context.getResources().getColor(R.color.closeColor));
        }
        else if (holder.pace.getText().toString().equals("") || holder.pace.getText().toString().equals("0"))
        {
            Context context = adapter.context;
            AppUtils.showCustomToast(context, "Enter valid pace", Toast.LENGTH_SHORT, context.getResources().getColor(R.color.closeColor));
        }
        else if (holder.sets.getText().toString().equals("") || holder.sets.getText().toString().equals("0"))
        {
            Context context = adapter.context;
            AppUtils.showCustomToast(context, "Enter valid set", Toast.LENGTH_SHORT, context.getResources().getColor(R.color.closeColor));
        }
        else
        {
            // A missing record id or date is sent as an empty string, and a missing time unit is
            // sent as "mins" in two argument slots. The pace text goes in the last argument.
            adapter.clickListener.onSaveSet(adapter.context, position, setLog.getRecordId() == null ? "" : setLog.getRecordId(), setLog.getRecordDate() == null ? "" : setLog.getRecordDate(), setLog.getSetId(), "", "", holder.sets.getText().toString(), "", holder.distanceTime.getText().toString(), setLog.getTimeUnit() != null ? setLog.getTimeUnit() : "mins", setLog.getTimeUnit() != null ? setLog.getTimeUnit() : "mins", "", "", "", "", "", "", "", "", "", "", "", "", "", "", holder.pace.getText().toString());
        }
    }
}
