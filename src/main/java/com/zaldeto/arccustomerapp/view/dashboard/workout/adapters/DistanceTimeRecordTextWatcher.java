/*
 * Refreshes the log icon of a distance/pace/sets row after each edit. The row's log button and the
 * record id of the set at the stored position go to adapter.updateSetIcon, which decides the
 * image.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.text.Editable;
import android.text.TextWatcher;

public class DistanceTimeRecordTextWatcher implements TextWatcher {
    public final WorkoutSetLogAdapter adapter;
    public final DistancePaceSetsViewHolder holder;
    public final int position;

    public DistanceTimeRecordTextWatcher(WorkoutSetLogAdapter adapter, DistancePaceSetsViewHolder holder, int position) {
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
        // The position is captured at construction, not read from the holder. It must still be a
        // valid index into setLogs when the text changes, or get throws.
        adapter.updateSetIcon(holder.logButton, adapter.setLogs.get(position).getRecordId());
    }
}
