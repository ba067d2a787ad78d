/*
 * Checks and saves a distance set row. The position comes from the view's tag and selects the set
 * from the adapter's list. The distance, secondary distance and sets fields are checked in that
 * order, and the first one that is empty or exactly "0" shows a short toast and ends the click.
 * When all three pass, the entered values go to the adapter's onSaveSet, with empty strings in the
 * unused argument slots.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import com.zaldeto.arccustomerapp.utils.AppUtils;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;

public class SaveDistanceSetClickListener implements View.OnClickListener
{
    public final WorkoutSetLogAdapter adapter;
    public final DistanceSetViewHolder holder;

    public SaveDistanceSetClickListener(WorkoutSetLogAdapter adapter, DistanceSetViewHolder holder)
    {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view)
    {
        int position = (Integer) view.getTag();
        SetLogDO setLog = adapter.setLogs.get(position);
        // The check compares text only, so "0" and "" are rejected while "0.0" or "00" pass.
        if (holder.distance.getText().toString().equals("") || holder.distance.getText().toString().equals("0"))
        {
            Context context = adapter.context;
            AppUtils.showCustomToast(context, "Enter valid distance", Toast.LENGTH_SHORT, context.getResources().getColor(R.color.closeColor));
        }
        else if (holder.secondaryDistance.getText().toString().equals("") || holder.secondaryDistance.getText().toString().equals("0"))
        {
            Context context = adapter.context;
            AppUtils.showCustomToast(context, "Enter valid distance", Toast.LENGTH_SHORT, context.getResources().getColor(R.color.closeColor));
        }
        else if (holder.sets.getText().toString().equals("") || holder.sets.getText().toString().equals("0"))
        {
            Context context = adapter.context;
            AppUtils.showCustomToast(context, "Enter valid set", Toast.LENGTH_SHORT, context.getResources().getColor(R.color.closeColor));
        }
        else
        {
            // A missing record id or date is sent as an empty string. A missing distance unit or
            // secondary distance unit becomes "km", and each fills two argument slots. A missing
            // speed value becomes "Fast".
            adapter.clickListener.onSaveSet(adapter.context, position, setLog.getRecordId() == null ? "" : setLog.getRecordId(), setLog.getRecordDate() == null ? "" : setLog.getRecordDate(), setLog.getSetId(), "", "", holder.sets.getText().toString(), "", "", "", "", holder.distance.getText().toString(), setLog.getDistanceUnit() != null ? setLog.getDistanceUnit() : "km", setLog.getDistanceUnit() != null ? setLog.getDistanceUnit() : "km", "", "", "", "", holder.secondaryDistance.getText().toString(), setLog.getSecondaryDistanceUnits() != null ? setLog.getSecondaryDistanceUnits() : "km", setLog.getSecondaryDistanceUnits() != null ? setLog.getSecondaryDistanceUnits() : "km", "", "", "", setLog.getSpeedValue() != null ? setLog.getSpeedValue() : "Fast", "");
        }
    }
}
