/*
 * Refreshes a pace row's log button after each edit of the watched distance field, passing
 * updateSetIcon the record id of the set log at a position fixed at construction.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.text.Editable;
import android.text.TextWatcher;

public class ExerciseDistanceWatcher implements TextWatcher {
    public final WorkoutSetLogAdapter adapter;
    public final PaceSetViewHolder holder;
    public final int position;

    public ExerciseDistanceWatcher(WorkoutSetLogAdapter adapter, PaceSetViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // no-op
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // no-op
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs on every edit, so position must still index adapter.setLogs at that time.
        adapter.updateSetIcon(holder.logButton, adapter.setLogs.get(position).getRecordId());
    }
}
