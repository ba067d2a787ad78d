/*
 * Click handler for a set row's delete control in LogWOActivity's set adapter. It asks for
 * confirmation and hands the row position to SetDeleteConfirmListener.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.log;

import android.view.View;

import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.view.dashboard.workout.log.LogWOActivity.SetLogAdapter;

public class SetDeleteClickListener implements View.OnClickListener {
    public final SetLogAdapter holder;

    public SetDeleteClickListener(SetLogAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The adapter must tag the clicked view with its row position as an Integer, otherwise
        // this cast throws.
        final int position = (Integer) v.getTag();

        AppUtils.showConfirmDialog(
                holder.context,
                "Are you sure?",
                "Delete Set",
                "Yes",
                "No",
                new SetDeleteConfirmListener(this, position)
        );
    }
}
