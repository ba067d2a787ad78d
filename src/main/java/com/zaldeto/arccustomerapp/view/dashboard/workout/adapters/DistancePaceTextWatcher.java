package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Refreshes the row's set icon after each pace edit. The set is the one at the holder's
 * current position.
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
        // The icon reflects the record id of the set log at the holder's current position.
        adapter.updateSetIcon(holder.logButton, adapter.setLogs.get(holder.getLayoutPosition()).getRecordId());
    }
}
