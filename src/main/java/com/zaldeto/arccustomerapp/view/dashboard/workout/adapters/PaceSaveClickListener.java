package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.view.View;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;

/**
 * Saves a distance-and-pace set for the tapped row. The row position comes from the clicked view's
 * tag.
 */
public class PaceSaveClickListener implements View.OnClickListener {
    public final WorkoutSetsAdapter adapter;
    public final ClassCardAdapter holder;

    public PaceSaveClickListener(WorkoutSetsAdapter adapter, ClassCardAdapter holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        int position = (int) view.getTag();
        SetLogDO setLog = adapter.setLogs.get(position);

        // Distance is checked before pace, so each tap shows at most one of the two warnings, and
        // nothing is saved while one applies.
        if (com.android.tools.r8.a.K(holder.distance, "") || com.android.tools.r8.a.K(holder.distance, "0")) {
            com.android.tools.r8.a.i(adapter.context, R.color.closeColor, adapter.context, "Enter valid distance", 0);
        } else if (com.android.tools.r8.a.K(holder.pace, "") || com.android.tools.r8.a.K(holder.pace, "0")) {
            com.android.tools.r8.a.i(adapter.context, R.color.closeColor, adapter.context, "Enter valid pace", 0);
        } else {
            // A null record id or date is sent as an empty string. The distance unit fills two
            // slots and falls back to "km". Pace goes in the last slot, and every other slot stays
            // empty.
            adapter.clickListener.b(
                    adapter.context,
                    position,
                    setLog.getRecordId() == null ? "" : setLog.getRecordId(),
                    setLog.getRecordDate() == null ? "" : setLog.getRecordDate(),
                    setLog.getSetId(),
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    holder.distance.getText().toString(),
                    setLog.getDistanceUnit() != null ? setLog.getDistanceUnit() : "km",
                    setLog.getDistanceUnit() != null ? setLog.getDistanceUnit() : "km",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    holder.pace.getText().toString()
            );
        }
    }
}
