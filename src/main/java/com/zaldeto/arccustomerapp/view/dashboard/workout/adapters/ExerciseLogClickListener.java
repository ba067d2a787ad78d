package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.view.View;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;

/**
 * Validates a set row's name, reps and time before handing them to logSet. The checks run in that
 * order and stop at the first failure, so each tap shows at most one message.
 */
public class ExerciseLogClickListener implements View.OnClickListener {
    public final WorkoutSetsAdapter adapter;
    public final SetViewHolder holder;

    public ExerciseLogClickListener(WorkoutSetsAdapter adapter, SetViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    @Override
    public void onClick(View v) {
        // The button's tag must hold the row index as an Integer. A missing tag fails when it is
        // unboxed.
        int position = (int) v.getTag();
        SetLogDO setLogDO = adapter.setLogs.get(position);
        if (com.android.tools.r8.a.O(holder.nameView, "")){
            com.android.tools.r8.a.i(adapter.context, R.color.closeColor, adapter.context, "Enter valid exercise name", 0);
        }
        else if (com.android.tools.r8.a.K(holder.repsField, "") || com.android.tools.r8.a.K(holder.repsField, "0")){
            com.android.tools.r8.a.i(adapter.context, R.color.closeColor, adapter.context, "Enter valid reps", 0);
        }
        else if (com.android.tools.r8.a.K(holder.timeField, "") || com.android.tools.r8.a.K(holder.timeField, "0")){
            com.android.tools.r8.a.i(adapter.context, R.color.closeColor, adapter.context, "Enter valid time", 0);
        }
        else {
            // A set that has never been saved has a null record id and date, and these are sent as
            // empty strings.
            adapter.clickListener.logSet(
                    adapter.context, position,setLogDO.getRecordId() == null ? "" : setLogDO.getRecordId() ,setLogDO.getRecordDate() == null ? "" : setLogDO.getRecordDate(),setLogDO.getSetId(), "",
                    "", holder.repsField.getText().toString(),"",holder.timeField.getText().toString(),
                    adapter.timeUnit,adapter.weightUnitOptions,
                    "","","","","","",holder.nameView.getText().toString(),
                    "","","","","","","",""
            );
        }
    }
}
