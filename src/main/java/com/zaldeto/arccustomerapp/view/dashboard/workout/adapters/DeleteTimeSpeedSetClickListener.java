/*
 * Handles a tap on a set row's delete control by looking up that row's set log and asking for
 * confirmation, leaving the actual delete to a SetDeleteRowDialogListener that is handed this
 * listener, the set log and the row index.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.view.View;

import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;

public class DeleteTimeSpeedSetClickListener implements View.OnClickListener {
        public final WorkoutSetLogAdapter adapter;

        public DeleteTimeSpeedSetClickListener(WorkoutSetLogAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onClick(View view) {
            // The view's tag must hold the Integer row index; a missing tag makes the unboxing
            // cast throw.
            int tag = (Integer) view.getTag();
            SetLogDO setLog = adapter.setLogs.get(tag);
            AppUtils.showConfirmDialog(adapter.context, "Are you sure?", "Delete Set", "Yes", "No",
                    new SetDeleteRowDialogListener(this, setLog, tag));
        }
    }
