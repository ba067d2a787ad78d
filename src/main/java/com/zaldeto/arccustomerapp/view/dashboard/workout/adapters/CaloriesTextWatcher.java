package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Refreshes the row's log button after each calories edit. The position is fixed when the watcher is
 * created and is not updated afterwards.
 */
public class CaloriesTextWatcher implements TextWatcher {
    public final WorkoutSetLogAdapter adapter;
    public final CaloriesSetViewHolder holder;
    public final int position;

    public CaloriesTextWatcher(WorkoutSetLogAdapter adapter, CaloriesSetViewHolder holder, int position) {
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
        // The button reflects the record id of the set log at that position.
        adapter.updateSetIcon(holder.logButton, adapter.setLogs.get(position).getRecordId());
    }
}
