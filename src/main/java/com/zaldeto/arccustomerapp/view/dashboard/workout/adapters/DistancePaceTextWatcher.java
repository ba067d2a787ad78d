package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Refreshes the row's set icon after each pace edit. The position is fixed when the watcher is
 * created and is not updated afterwards.
 */
public class DistancePaceTextWatcher implements TextWatcher {
    public final WorkoutSetLogAdapter adapter;
    public final PaceSetViewHolder holder;
    public final int position;

    public DistancePaceTextWatcher(WorkoutSetLogAdapter adapter, PaceSetViewHolder holder, int position) {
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
        // The icon reflects the record id of the set log at that position.
        adapter.updateSetIcon(holder.logButton, adapter.setLogs.get(position).getRecordId());
    }
}
