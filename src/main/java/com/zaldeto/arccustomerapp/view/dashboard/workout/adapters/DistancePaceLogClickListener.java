/*
 * Saves a distance/pace row after checking its input. The row index comes from the clicked view's
 * tag and selects the set in the adapter's list. The distance, pace and sets fields are checked in
 * that order. The first one that is empty or exactly "0" shows a short toast in the close colour
 * and stops. Only when all three pass is onSaveSet called on the adapter's click listener.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import com.zaldeto.arccustomerapp.utils.AppUtils;
import android.view.View;
import android.widget.Toast;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;

public class DistancePaceLogClickListener implements View.OnClickListener {
    public final WorkoutSetLogAdapter adapter;
    public final PaceSetViewHolder holder;

    public DistancePaceLogClickListener(WorkoutSetLogAdapter adapter, PaceSetViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }
    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        SetLogDO setLogDO = adapter.setLogs.get(position);
        // The test is an exact string match, so "0.0" or "00" counts as valid. Leading spaces are
        // not trimmed either.
        if (holder.distanceTime.getText().toString().equals("") || holder.distanceTime.getText().toString().equals("0")){
            AppUtils.showCustomToast(adapter.context, "Enter valid distance", Toast.LENGTH_SHORT, adapter.context.getResources().getColor(R.color.closeColor));
        }
        else if (holder.pace.getText().toString().equals("") || holder.pace.getText().toString().equals("0")){
            AppUtils.showCustomToast(adapter.context, "Enter valid pace", Toast.LENGTH_SHORT, adapter.context.getResources().getColor(R.color.closeColor));
        }
        else if (holder.sets.getText().toString().equals("") || holder.sets.getText().toString().equals("0")){
            AppUtils.showCustomToast(adapter.context, "Enter valid set", Toast.LENGTH_SHORT, adapter.context.getResources().getColor(R.color.closeColor));
        }
        else {
            // A null record id or date is sent as "". The distance unit falls back to "km" when
            // the set has none and fills two consecutive argument slots. Sets and distance take
            // their own slots, pace goes last, and every other slot is blank.
            adapter.clickListener.onSaveSet(
                    adapter.context, position,setLogDO.getRecordId() == null ? "" : setLogDO.getRecordId() ,setLogDO.getRecordDate() == null ? "" : setLogDO.getRecordDate(),setLogDO.getSetId(), "",
                    "", holder.sets.getText().toString(),"","","","",holder.distanceTime.getText().toString(),
                    setLogDO.getDistanceUnit() != null ? setLogDO.getDistanceUnit() : "km",
                    setLogDO.getDistanceUnit() != null ? setLogDO.getDistanceUnit() : "km",
                    "","","","","","","","","","","",
                    holder.pace.getText().toString()
            );
        }
    }
}
