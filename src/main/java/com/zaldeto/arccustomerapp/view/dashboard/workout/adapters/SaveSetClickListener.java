/*
 * Handles the log button of a WorkoutSetsAdapter row. It runs the same weight-unit and reps checks
 * as RepsEditorActionListener, maps the spinner text to a unit value, and calls utils.onSetLogged.
 * Unlike the editor action, it accepts any row index in the tag, so a set that is already logged
 * is sent again with its own record id and date.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import com.zaldeto.arccustomerapp.utils.AppUtils;
import android.view.View;
import android.widget.Toast;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;

import java.util.List;

public class SaveSetClickListener implements View.OnClickListener {

    public final WorkoutSetsAdapter adapter;
    public final WorkoutSetsAdapter.SetViewHolder holder;

    public SaveSetClickListener(WorkoutSetsAdapter adapter, WorkoutSetsAdapter.SetViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The tag must be an Integer holding the row's index into the current record logs.
        int logClickPos = (int) v.getTag();
        // A weight with no unit chosen is rejected first; an empty weight skips the unit check
        // entirely.
        if (!holder.weightField.getText().toString().equals("")
                && holder.unitSpinner.getSelectedItem().toString().equals("Select")) {
            AppUtils.showCustomToast(adapter.context, "Select a valid weight unit", Toast.LENGTH_SHORT, adapter.context.getResources().getColor(R.color.closeColor));
        } else if (holder.repsField.getText().toString().equals("") || holder.repsField.getText().toString().equals("0")) {
            AppUtils.showCustomToast(adapter.context, "Enter valid reps", Toast.LENGTH_SHORT, adapter.context.getResources().getColor(R.color.closeColor));
        } else {
            // Stays empty when no unit name matches the trimmed spinner text, compared ignoring
            // case.
            String unitVal = "";
            for (int i = 0; i < adapter.unitNames.size(); i++) {
                String item = holder.unitSpinner.getSelectedItem().toString().trim();
                if (item.equalsIgnoreCase(adapter.unitNames.get(i))) {
                    unitVal = adapter.unitValues.get(i);
                    break;
                }
            }

            // A row past the current logs sends an empty record id and date.
            List<SetLogDO> setLogs = adapter.workout.getCurrentRecordLogs();
            // For example, tag 1 with two logs sends the record id and date of logs[1], while tag
            // 2 sends empty strings; the last argument before the index is adapter.loggingMode.
            adapter.utils.onSetLogged(adapter.context, holder.weightField.getText().toString(),
                    unitVal, holder.repsField.getText().toString(),
                    (setLogs.size() > logClickPos) ? setLogs.get(logClickPos).getRecordId() : "",
                    (setLogs.size() > logClickPos) ? setLogs.get(logClickPos).getRecordDate() : "",
                    adapter.workout.getCustomerWorkoutExerciseId(), adapter.loggingMode, logClickPos);

        }
    }
}
