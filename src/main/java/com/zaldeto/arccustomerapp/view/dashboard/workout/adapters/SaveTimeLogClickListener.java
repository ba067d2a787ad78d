/*
 * Handles the save tap on a timed row of WorkoutSetLogAdapter. It reads the row index from the
 * clicked view's tag and rejects an empty or "0" time with a toast. Otherwise it sends the time to
 * adapter.clickListener.onSaveSet.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.view.View;
import android.widget.Toast;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;

public class SaveTimeLogClickListener implements View.OnClickListener {
    public final WorkoutSetLogAdapter adapter;
    public final TimedExerciseViewHolder row;

    public SaveTimeLogClickListener(WorkoutSetLogAdapter adapter, TimedExerciseViewHolder row) {
        this.adapter = adapter;
        this.row = row;
    }

    @Override
    public void onClick(View v) {
        // The tag must be an Integer position set by the adapter, or the unboxing cast throws.
        int Pos = (int) v.getTag();
        SetLogDO setLogDO = adapter.setLogs.get(Pos);
        // Only the exact strings "" and "0" are rejected, so "0.0" or "00" are saved.
        if (row.timeField.getText().toString().equals("")
                || row.timeField.getText().toString().equals("0")) {
            AppUtils.showCustomToast(adapter.context, "Enter valid time", Toast.LENGTH_SHORT, adapter.context.getResources().getColor(R.color.closeColor));
        } else {
            // Sends the time with adapter.timeUnit and adapter.weightUnitOptions in the two slots
            // after it, and the text of nameView further on. A null record id or date becomes an
            // empty string, and every other slot is empty.
            adapter.clickListener.onSaveSet(
                    adapter.context,
                    Pos,
                    setLogDO.getRecordId() == null ? "" : setLogDO.getRecordId(),
                    setLogDO.getRecordDate() == null ? "" : setLogDO.getRecordDate(),
                    setLogDO.getSetId(),
                    "",

                    "",

                    "",
                    "",
                    row.timeField.getText().toString(),
                    adapter.timeUnit,
                    adapter.weightUnitOptions,
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    row.nameView.getText().toString(),
                    "",
                    "",
                    "",
                    "",
                    "",

                    "",
                    "",
                    "");
        }
    }
}
