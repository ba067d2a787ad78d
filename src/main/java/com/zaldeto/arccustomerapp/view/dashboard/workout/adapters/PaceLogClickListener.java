/*
 * Saves a time/distance row. The row index from the clicked view's tag selects the set. The time
 * field is checked first, then the distance field, and each fails when empty or exactly "0". A
 * failure shows a short toast in the close colour and stops. When both pass, onSaveSet is called
 * on the adapter's click listener.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import com.zaldeto.arccustomerapp.utils.AppUtils;
import android.view.View;
import android.widget.Toast;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;

public class PaceLogClickListener implements View.OnClickListener {
    public final WorkoutSetLogAdapter adapter;
    public final TimeDistanceSetViewHolder holder;

    public PaceLogClickListener(WorkoutSetLogAdapter adapter, TimeDistanceSetViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        int position = (int) v.getTag();
        SetLogDO setLogDO = adapter.setLogs.get(position);
        // A value of "0.0" passes this check, since only the literal strings "" and "0" are
        // rejected.
        if (holder.time.getText().toString().equals("") || holder.time.getText().toString().equals("0")){
            AppUtils.showCustomToast(adapter.context, "Enter valid distance", Toast.LENGTH_SHORT, adapter.context.getResources().getColor(R.color.closeColor));
        }
        else if (holder.distance.getText().toString().equals("") || holder.distance.getText().toString().equals("0")){
            AppUtils.showCustomToast(adapter.context, "Enter valid pace", Toast.LENGTH_SHORT, adapter.context.getResources().getColor(R.color.closeColor));
        }
        else {
            // A null record id or date is sent as "". The time text fills its slot, and the set's
            // time unit, or "mins" when it has none, fills the next two slots. The distance field
            // text goes in the last argument and the rest are blank.
            adapter.clickListener.onSaveSet(
            adapter.context, position,setLogDO.getRecordId() == null ? "" : setLogDO.getRecordId() ,setLogDO.getRecordDate() == null ? "" : setLogDO.getRecordDate(),setLogDO.getSetId(), "",
                    "", "","",holder.time.getText().toString(),
                    setLogDO.getTimeUnit() != null ? setLogDO.getTimeUnit() : "mins",
                    setLogDO.getTimeUnit() != null ? setLogDO.getTimeUnit() : "mins",
                    "","","","","","","","","","","","","","",
                    holder.distance.getText().toString()
            );
        }
    }
}
