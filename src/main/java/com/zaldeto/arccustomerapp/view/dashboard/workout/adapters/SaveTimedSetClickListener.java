package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.content.Context;
import android.view.View;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;

public class SaveTimedSetClickListener implements View.OnClickListener
{
    public final WorkoutSetsAdapter adapter;
    public final DistancePaceSetsViewHolder holder;

    public SaveTimedSetClickListener(WorkoutSetsAdapter adapter, DistancePaceSetsViewHolder holder)
    {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view)
    {
        int position = (Integer) view.getTag();
        SetLogDO setLog = adapter.setLogs.get(position);
        if (com.android.tools.r8.a.K(holder.time, "") || com.android.tools.r8.a.K(holder.time, "0"))
        {
            Context context = adapter.context;
            com.android.tools.r8.a.i(context, R.color.closeColor, context, "Enter valid time", 0);
        }
        else if (com.android.tools.r8.a.K(holder.pace, "") || com.android.tools.r8.a.K(holder.pace, "0"))
        {
            Context context = adapter.context;
            com.android.tools.r8.a.i(context, R.color.closeColor, context, "Enter valid pace", 0);
        }
        else if (com.android.tools.r8.a.K(holder.sets, "") || com.android.tools.r8.a.K(holder.sets, "0"))
        {
            Context context = adapter.context;
            com.android.tools.r8.a.i(context, R.color.closeColor, context, "Enter valid set", 0);
        }
        else
        {
            adapter.clickListener.saveSet(adapter.context, position, setLog.getRecordId() == null ? "" : setLog.getRecordId(), setLog.getRecordDate() == null ? "" : setLog.getRecordDate(), setLog.getSetId(), "", "", holder.sets.getText().toString(), "", holder.time.getText().toString(), setLog.getTimeUnit() != null ? setLog.getTimeUnit() : "mins", setLog.getTimeUnit() != null ? setLog.getTimeUnit() : "mins", "", "", "", "", "", "", "", "", "", "", "", "", "", "", holder.pace.getText().toString());
        }
    }
}
