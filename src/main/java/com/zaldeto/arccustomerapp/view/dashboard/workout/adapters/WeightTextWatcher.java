/*
 * Refreshes the log button icon of a TwoTimeSetViewHolder after the watched weight text changes.
 * It uses the record id of the set at the position captured when the watcher was built.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.text.Editable;
import android.text.TextWatcher;

public class WeightTextWatcher implements TextWatcher {
    public final WorkoutSetLogAdapter adapter;
    public final TwoTimeSetViewHolder holder;
    /**
     * Fixed at construction; it must remain a valid index into setLogs when text changes, or get
     * throws.
     */
    public final int position;

    public WeightTextWatcher(WorkoutSetLogAdapter adapter, TwoTimeSetViewHolder holder, int position) {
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
        // Only this callback acts, so each finished edit recomputes the icon from the set's
        // current record id.
        adapter.updateSetIcon(holder.logButton, adapter.setLogs.get(position).getRecordId());
    }
}
