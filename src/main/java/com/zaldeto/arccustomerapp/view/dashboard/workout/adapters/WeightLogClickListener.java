/*
 * Saves a weight/reps row after validation. The clicked view's tag gives the index of the set in
 * the adapter's list. A typed weight requires a real unit choice, and reps must be neither empty
 * nor exactly "0". A failure shows a short toast and stops. On success it looks up a unit from the
 * adapter's distanceUnits at the spinner's index and calls onSaveSet.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import com.zaldeto.arccustomerapp.utils.AppUtils;
import android.view.View;
import android.widget.Toast;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;

public class WeightLogClickListener implements View.OnClickListener {
    public final WorkoutSetLogAdapter adapter;
    public final SetLogViewHolder holder;

    public WeightLogClickListener(WorkoutSetLogAdapter adapter, SetLogViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        SetLogDO setLogDO = adapter.setLogs.get(position);
        // The unit is only checked when a weight is typed. With an empty weight and the
        // placeholder "Select Weight Unit" still selected, the check is skipped, and that
        // placeholder text is later sent as the unit.
        if (!holder.weightField.getText().toString().equals("") && holder.weightUnit.getSelectedItem().toString().equals("Select Weight Unit")){
            AppUtils.showCustomToast(adapter.context, "Select a valid weight unit", Toast.LENGTH_SHORT, adapter.context.getResources().getColor(R.color.closeColor));
        }
        else if (holder.repsField.getText().toString().equals("") || holder.repsField.getText().toString().equals("0")){
            AppUtils.showCustomToast(adapter.context, "Enter valid reps", Toast.LENGTH_SHORT, adapter.context.getResources().getColor(R.color.closeColor));
        }
        else {
            int selectedItemPosition = holder.weightUnit.getSelectedItemPosition();
            // The spinner's index is reused as an index into the adapter's distanceUnits, so that
            // list must line up with the spinner items. For example, index 2 picks
            // distanceUnits.get(2), and a shorter list makes get throw.
            String distanceUnit = adapter.distanceUnits.get(selectedItemPosition);
            // The weight text, the spinner's selected text, the reps text and the looked-up unit
            // fill the first data slots. All later slots are empty strings, and a null record id
            // or date becomes "".
            adapter.clickListener.onSaveSet(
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
                    "", "", ""
            );
        }
    }
}
