package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.view.View;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;

/**
 * Validates the time field, then the distance field, and logs only when both pass. The first
 * failing check's message is the only one shown.
 */
public class PaceLogClickListener implements View.OnClickListener {
    public final WorkoutSetsAdapter adapter;
    public final TimeDistanceSetViewHolder holder;

    public PaceLogClickListener(WorkoutSetsAdapter adapter, TimeDistanceSetViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        // The tag must be the Integer row index, which is used directly into setLogs.
        int position = (int) v.getTag();
        SetLogDO setLogDO = adapter.setLogs.get(position);
        if (com.android.tools.r8.a.K(holder.time, "") || com.android.tools.r8.a.K(holder.time, "0")){
            com.android.tools.r8.a.i(adapter.context, R.color.closeColor, adapter.context, "Enter valid distance", 0);
        }
        else if (com.android.tools.r8.a.K(holder.distance, "") || com.android.tools.r8.a.K(holder.distance, "0")){
            com.android.tools.r8.a.i(adapter.context, R.color.closeColor, adapter.context, "Enter valid pace", 0);
        }
        else {
            adapter.clickListener.logSet(
            adapter.context, position,setLogDO.getRecordId() == null ? "" : setLogDO.getRecordId() ,setLogDO.getRecordDate() == null ? "" : setLogDO.getRecordDate(),setLogDO.getSetId(), "",
                    "", "","",holder.time.getText().toString(),
                    setLogDO.getTimeUnit() != null ? setLogDO.getTimeUnit() : "mins",
                    setLogDO.getTimeUnit() != null ? setLogDO.getTimeUnit() : "mins",
                    "","","","","","","","","","","","","","",
                    holder.distance.getText().toString()
            );
        }
    }
}
