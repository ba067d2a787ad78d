/*
 * Confirms a set deletion. On a click it takes the row index from the view's tag, reads that set
 * from the adapter's list, and shows a yes/no dialog answered by UnboundSetDeleteDialogListener.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.view.View;

import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;
import com.zaldeto.arccustomerapp.utils.AppUtils;

public class DeleteSetPromptClickListener implements View.OnClickListener{
    public final WorkoutSetLogAdapter adapter;

    public DeleteSetPromptClickListener(WorkoutSetLogAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The tag must hold an Integer row index; a missing tag makes this unboxing cast throw.
        int position = (int) v.getTag();
        SetLogDO setLog = adapter.setLogs.get(position);

        AppUtils.showConfirmDialog(adapter.context, "Are you sure?",
                "Delete Set", "Yes", "No",
                new UnboundSetDeleteDialogListener(this,setLog,position));

    }
}
