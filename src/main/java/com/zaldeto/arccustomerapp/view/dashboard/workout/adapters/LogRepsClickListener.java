/*
 * Saves a reps entry for an exercise row. After checking the reps field, it calls the adapter's
 * onSaveSet with the set's ids, the typed reps and the row's displayed name, and fills every other
 * argument with an empty string.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.view.View;
import android.widget.Toast;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;

public class LogRepsClickListener implements View.OnClickListener {
    public final WorkoutSetLogAdapter adapter;
    /**
     * The exercise row whose reps field and name view are read at click time, so their current
     * text is what gets saved.
     */
    public final ExerciseViewHolder row;

    public LogRepsClickListener(WorkoutSetLogAdapter workoutSetLogAdapter, final ExerciseViewHolder holder) {
        this.adapter = workoutSetLogAdapter;
        this.row = holder;
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        SetLogDO set = adapter.setLogs.get(position);
        // Empty text or exactly "0" shows a toast and stops; anything else, such as "05", is
        // passed on as typed.
        if (row.repsField.getText().toString().equals("") || row.repsField.getText().toString().equals("0")) {
            AppUtils.showCustomToast(adapter.context, "Enter valid reps", Toast.LENGTH_SHORT, adapter.context.getResources().getColor(R.color.closeColor));
            return;
        }
        // Unsaved sets get "" for record id and date, so the listener receives strings rather than
        // nulls.
        adapter.clickListener.onSaveSet(adapter.context, position, set.getRecordId() == null ? "" : set.getRecordId(),
                set.getRecordDate() == null ? "" : set.getRecordDate(),
                set.getSetId(),
                "",
                "",
                row.repsField.getText().toString(),
                "",
                "",
                "",
                "",
                "",
                "",
                "", "", "",
                row.nameView.getText().toString(),
                "", "", "", "", "", "", "", "", "");
    }
}
