/*
 * Validates a weight/reps/time set row and hands its values to the set-log adapter's save
 * callback. The checks run in the order name, reps, time; the first failure shows a toast in the
 * close color and stops. Weight is not checked. Fields this set type does not use are sent as
 * empty strings in the long positional argument list.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import com.zaldeto.arccustomerapp.utils.AppUtils;
import android.view.View;
import android.widget.Toast;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;

public class SaveWeightRepsTimeSetClickListener implements View.OnClickListener {

    public final LogRowViewHolder holder;
    public final WorkoutSetLogAdapter adapter;

    public SaveWeightRepsTimeSetClickListener(WorkoutSetLogAdapter adapter, LogRowViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The row index comes from the tag, but the typed values come from the holder captured at
        // construction, so both must describe the same row.
        final int position = (int) view.getTag();
        final SetLogDO setLog = adapter.setLogs.get(position);

        if (holder.exerciseNameInput.getText().toString().equals("")) {
            AppUtils.showCustomToast(adapter.context, "Enter valid exercise name", Toast.LENGTH_SHORT, adapter.context.getResources().getColor(R.color.closeColor));
            return;
        }
        // The comparison is on exact text, so only empty and 0 are rejected; input such as 00 or
        // 0.5 passes.
        if (holder.repsInput.getText().toString().equals("") || holder.repsInput.getText().toString().equals("0")) {
            AppUtils.showCustomToast(adapter.context, "Enter valid reps", Toast.LENGTH_SHORT, adapter.context.getResources().getColor(R.color.closeColor));
            return;
        }
        if (holder.timeInput.getText().toString().equals("") || holder.timeInput.getText().toString().equals("0")) {
            AppUtils.showCustomToast(adapter.context, "Enter valid time", Toast.LENGTH_SHORT, adapter.context.getResources().getColor(R.color.closeColor));
            return;
        }


        // A set that has never been saved has a null id and date, and these are sent as empty
        // strings instead.
        adapter.clickListener.onSaveSet(adapter.context, position, setLog.getRecordId() == null ? "" : setLog.getRecordId(), setLog.getRecordDate() == null ? "" : setLog.getRecordDate() ,setLog.getSetId()
                , holder.weightInput.getText().toString(), adapter.poundageUnit
                , holder.repsInput.getText().toString(), adapter.paceUnit
                , holder.timeInput.getText().toString(), adapter.timeUnit, adapter.weightUnitOptions
                , "", "", "", "", ""
                , "", holder.exerciseNameInput.getText().toString(), "", "", ""
                , "", "", "", "", "");
    }
}
