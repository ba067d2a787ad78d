/*
 * Refreshes a distance-time-pace row's log button through the adapter whenever a watched field's
 * text changes, using a set index captured at construction.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.text.Editable;
import android.text.TextWatcher;

public class WorkoutTimeWatcher implements TextWatcher {
    public final WorkoutSetLogAdapter adapter;
    public final DistanceTimePaceSetViewHolder holder;
    public final int position;

    public WorkoutTimeWatcher(WorkoutSetLogAdapter adapter, DistanceTimePaceSetViewHolder holder, int pos) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = pos;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The record id comes from adapter.setLogs at this index on each change. An index beyond
        // the list's end makes get throw.
        adapter.updateSetIcon(holder.logButton, adapter.setLogs.get(this.position).getRecordId());
    }
}
