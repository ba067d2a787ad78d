/*
 * Keeps the log icon of a time/distance row current as the user types. After each edit it passes
 * the holder's log button and the record id of the set at the captured position to
 * adapter.updateSetIcon.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.text.Editable;
import android.text.TextWatcher;

public class DistanceRecordTextWatcher implements TextWatcher {
    public final WorkoutSetLogAdapter adapter;
    public final TimeDistanceSetViewHolder holder;
    public final int position;

    public DistanceRecordTextWatcher(WorkoutSetLogAdapter adapter, TimeDistanceSetViewHolder holder, int position) {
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
        // The position is fixed when the watcher is created. If the holder is rebound to another
        // row without replacing this watcher, it reads the wrong set's id.
        adapter.updateSetIcon(holder.logButton, adapter.setLogs.get(position).getRecordId());
    }
}
