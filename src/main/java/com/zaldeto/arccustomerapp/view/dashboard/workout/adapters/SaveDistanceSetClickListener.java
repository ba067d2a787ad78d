package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.content.Context;
import android.view.View;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;

public class SaveDistanceSetClickListener implements View.OnClickListener
{
    public final WorkoutSetsAdapter adapter;
    public final DistanceSetViewHolder holder;

    public SaveDistanceSetClickListener(WorkoutSetsAdapter adapter, DistanceSetViewHolder holder)
    {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view)
    {
        int position = (Integer) view.getTag();
        SetLogDO setLog = adapter.setLogs.get(position);
        if (com.android.tools.r8.a.K(holder.distance, "") || com.android.tools.r8.a.K(holder.distance, "0"))
        {
            Context context = adapter.context;
            com.android.tools.r8.a.i(context, R.color.closeColor, context, "Enter valid distance", 0);
        }
        else if (com.android.tools.r8.a.K(holder.secondaryDistance, "") || com.android.tools.r8.a.K(holder.secondaryDistance, "0"))
        {
            Context context = adapter.context;
            com.android.tools.r8.a.i(context, R.color.closeColor, context, "Enter valid distance", 0);
        }
        else if (com.android.tools.r8.a.K(holder.sets, "") || com.android.tools.r8.a.K(holder.sets, "0"))
        {
            Context context = adapter.context;
            com.android.tools.r8.a.i(context, R.color.closeColor, context, "Enter valid set", 0);
        }
        else
        {
            adapter.clickListener.saveSet(adapter.context, position, setLog.getRecordId() == null ? "" : setLog.getRecordId(), setLog.getRecordDate() == null ? "" : setLog.getRecordDate(), setLog.getSetId(), "", "", holder.sets.getText().toString(), "", "", "", "", holder.distance.getText().toString(), setLog.getDistanceUnit() != null ? setLog.getDistanceUnit() : "km", setLog.getDistanceUnit() != null ? setLog.getDistanceUnit() : "km", "", "", "", "", holder.secondaryDistance.getText().toString(), setLog.getSecondaryDistanceUnits() != null ? setLog.getSecondaryDistanceUnits() : "km", setLog.getSecondaryDistanceUnits() != null ? setLog.getSecondaryDistanceUnits() : "km", "", "", "", setLog.getSpeedValue() != null ? setLog.getSpeedValue() : "Fast", "");
        }
    }
}
