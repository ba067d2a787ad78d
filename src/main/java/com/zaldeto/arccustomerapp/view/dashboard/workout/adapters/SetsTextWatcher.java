/*
 * Refreshes the log button icon of a TimeSpinnerSetViewHolder after the watched sets text changes.
 * It uses the record id of the set at the position captured when the watcher was made.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.text.Editable;
import android.text.TextWatcher;

public class SetsTextWatcher implements TextWatcher {
    public final WorkoutSetLogAdapter adapter;
    public final TimeSpinnerSetViewHolder holder;
    /**
     * Fixed at construction; if setLogs no longer has this index when text changes, get throws.
     */
    public final int position;

    public SetsTextWatcher(WorkoutSetLogAdapter adapter, TimeSpinnerSetViewHolder holder, int position) {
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
        // Only this callback acts, refreshing the icon once per edit from the set's current record
        // id.
        adapter.updateSetIcon(holder.logButton, adapter.setLogs.get(position).getRecordId());
    }
}
