/*
 * Saves an exercise row once its fields pass checks. The clicked view's tag gives the row index
 * and the set from the adapter's list. The name must be non-empty, and reps and time must be
 * neither empty nor exactly "0". Each failure shows a short toast and stops at the first problem.
 * If all pass, onSaveSet receives the field texts along with the adapter's timeUnit and
 * weightUnitOptions.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import com.zaldeto.arccustomerapp.utils.AppUtils;
import android.view.View;
import android.widget.Toast;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;

public class ExerciseLogClickListener implements View.OnClickListener {
    public final WorkoutSetLogAdapter adapter;
    public final SetViewHolder holder;

    public ExerciseLogClickListener(WorkoutSetLogAdapter adapter, SetViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        SetLogDO setLogDO = adapter.setLogs.get(position);
        // The name is only tested for emptiness. A single space or "0" passes because nothing is
        // trimmed or parsed.
        if (holder.nameView.getText().toString().equals("")){
            AppUtils.showCustomToast(adapter.context, "Enter valid exercise name", Toast.LENGTH_SHORT, adapter.context.getResources().getColor(R.color.closeColor));
        }
        else if (holder.repsField.getText().toString().equals("") || holder.repsField.getText().toString().equals("0")){
            AppUtils.showCustomToast(adapter.context, "Enter valid reps", Toast.LENGTH_SHORT, adapter.context.getResources().getColor(R.color.closeColor));
        }
        else if (holder.timeField.getText().toString().equals("") || holder.timeField.getText().toString().equals("0")){
            AppUtils.showCustomToast(adapter.context, "Enter valid time", Toast.LENGTH_SHORT, adapter.context.getResources().getColor(R.color.closeColor));
        }
        else {
            // A null record id or date is sent as "". Reps and time go in their own slots,
            // followed by the adapter's time unit and weightUnitOptions, and the exercise name
            // sits further along. All remaining slots are empty strings.
            adapter.clickListener.onSaveSet(
                    adapter.context, position,setLogDO.getRecordId() == null ? "" : setLogDO.getRecordId() ,setLogDO.getRecordDate() == null ? "" : setLogDO.getRecordDate(),setLogDO.getSetId(), "",
                    "", holder.repsField.getText().toString(),"",holder.timeField.getText().toString(),
                    adapter.timeUnit,adapter.weightUnitOptions,
                    "","","","","","",holder.nameView.getText().toString(),
                    "","","","","","","",""
            );
        }
    }
}
