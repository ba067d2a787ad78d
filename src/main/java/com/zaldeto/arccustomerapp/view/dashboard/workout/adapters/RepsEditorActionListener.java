/*
 * Validates a new set typed into a WorkoutSetsAdapter row and logs it when the user presses Next.
 * A weight needs a unit other than "Select", and reps must be neither empty nor "0"; each failure
 * shows a toast. On success, the spinner text is mapped to a unit value through the adapter's
 * parallel unitNames and unitValues lists, and everything goes to the adapter's utils.onSetLogged.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import com.zaldeto.arccustomerapp.utils.AppUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;

import java.util.List;

/**
 * Handles the keyboard Next action on the reps field of a WorkoutSetsAdapter row. The view tag
 * gives the log index, while position is the row index passed on to onSetLogged.
 */
public class RepsEditorActionListener implements TextView.OnEditorActionListener {
    public final WorkoutSetsAdapter adapter;
    public final WorkoutSetsAdapter.SetViewHolder holder;
    public final int position;

    public RepsEditorActionListener(WorkoutSetsAdapter adapter, WorkoutSetsAdapter.SetViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The tag must be an Integer set when the row was bound.
        int logClickPos = (int) v.getTag();
        boolean consumed = false;
        // Only the row just past the last logged set reacts, and only to IME_ACTION_NEXT: with
        // three logs, only tag 3 passes. Any other case returns false, so the default keyboard
        // action still runs.
        if (adapter.workout.getCurrentRecordLogs().size() == logClickPos && actionId == EditorInfo.IME_ACTION_NEXT) {
            // An empty weight skips the unit check, so a set with reps only can be logged.
            if (!holder.weightField.getText().toString().equals("")
                    && holder.unitSpinner.getSelectedItem().toString().equals("Select")) {
                AppUtils.showCustomToast(adapter.context, "Select a valid weight unit", Toast.LENGTH_SHORT, adapter.context.getResources().getColor(R.color.closeColor));
                // Returning true after a failed check stops the keyboard from acting on Next.
                consumed = true;
            } else if (holder.repsField.getText().toString().equals("") || holder.repsField.getText().toString().equals("0")) {
                AppUtils.showCustomToast(adapter.context, "Enter valid reps", Toast.LENGTH_SHORT, adapter.context.getResources().getColor(R.color.closeColor));
                consumed = true;
            } else {
                // If no name matches, unitVal stays empty. For example, a selected " kg " is
                // trimmed and matched against the names ignoring case, then takes the entry of
                // unitValues at the same index.
                String unitVal = "";
                for (int i = 0; i < adapter.unitNames.size(); i++) {
                    String item = holder.unitSpinner.getSelectedItem().toString().trim();
                    if (item.equalsIgnoreCase(adapter.unitNames.get(i))) {
                        unitVal = adapter.unitValues.get(i);
                        break;
                    }
                }

                List<SetLogDO> setLogs = adapter.workout.getCurrentRecordLogs();
                // Given the gate above, size() > logClickPos is false if the list has not changed
                // since the check, so an empty record id and date are sent. The row position is
                // passed where SaveSetClickListener passes loggingMode.
                adapter.utils.onSetLogged(adapter.context, holder.weightField.getText().toString(),
                        unitVal, holder.repsField.getText().toString(),
                        (setLogs.size() > logClickPos) ? setLogs.get(logClickPos).getRecordId() : "",
                        (setLogs.size() > logClickPos) ? setLogs.get(logClickPos).getRecordDate() : "",
                        adapter.workout.getCustomerWorkoutExerciseId(), position, logClickPos);
                consumed = true;
            }

        }
        return consumed;
    }
}
