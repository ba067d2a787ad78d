package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.view.View;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;

/**
 * Validates a weight row, then logs weight, unit and reps. Reps are always checked, but the unit
 * check is reached only when the weight field is not empty.
 */
public class WeightLogClickListener implements View.OnClickListener {
    public final WorkoutSetsAdapter adapter;
    public final SetLogViewHolder holder;

    public WeightLogClickListener(WorkoutSetsAdapter adapter, SetLogViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        SetLogDO setLogDO = adapter.setLogs.get(position);
        // An empty weight short-circuits this check, so a set can be logged with no weight and no
        // unit chosen.
        if (!holder.weightField.getText().toString().equals("") && com.android.tools.r8.a.N(holder.weightUnit, "Select Weight Unit")){
            com.android.tools.r8.a.i(adapter.context, R.color.closeColor, adapter.context, "Select a valid weight unit", 0);
        }
        else if (com.android.tools.r8.a.K(holder.repsField, "") || com.android.tools.r8.a.K(holder.repsField, "0")){
            com.android.tools.r8.a.i(adapter.context, R.color.closeColor, adapter.context, "Enter valid reps", 0);
        }
        else {
            // The selected spinner index is used directly into adapter.distanceUnits. With nothing
            // selected the index is -1, and the get call throws.
            int selectedItemPosition = holder.weightUnit.getSelectedItemPosition();
            String distanceUnit = adapter.distanceUnits.get(selectedItemPosition);
            adapter.clickListener.logSet(
                    adapter.context, position,setLogDO.getRecordId() == null ? "" : setLogDO.getRecordId() ,setLogDO.getRecordDate() == null ? "" : setLogDO.getRecordDate(), setLogDO.getSetId(),
                    holder.weightField.getText().toString(),
                    holder.weightUnit.getSelectedItem().toString(),
                    holder.repsField.getText().toString(),
                    distanceUnit, "",
                    "", "",
                    "", "",
                    "", "",
                    "", "",
                    "", "",
                    "", "",
                    "", "",
                    ""
            );
        }
    }
}
