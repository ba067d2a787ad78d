/*
 * Updates a time/distance row's log icon after any edit. It passes the holder's log button and the
 * record id of the set at the captured index to adapter.updateSetIcon, leaving the other two
 * callbacks empty.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.text.Editable;
import android.text.TextWatcher;

public class TimeRecordTextWatcher implements TextWatcher {
    public final WorkoutSetLogAdapter adapter;
    public final TimeDistanceSetViewHolder holder;
    public final int position;

    public TimeRecordTextWatcher(WorkoutSetLogAdapter adapter, TimeDistanceSetViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The index is fixed when the watcher is made, so after a rebind this watcher keeps
        // addressing the row it was created for. setLogs must still hold that index, or get
        // throws.
        adapter.updateSetIcon(holder.logButton, adapter.setLogs.get(position).getRecordId());
    }
}
