/*
 * Refreshes the log button icon of a SetRowViewHolder whenever its watched text has changed. It
 * uses the record id of the set at the position captured when the watcher was made.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.text.Editable;
import android.text.TextWatcher;

public class PaceTextWatcher implements TextWatcher {
    public final WorkoutSetLogAdapter adapter;
    public final SetRowViewHolder holder;
    /**
     * Index into the adapter's setLogs, fixed at construction; it must still be in range when text
     * changes, or get throws.
     */
    public final int position;

    public PaceTextWatcher(WorkoutSetLogAdapter adapter, SetRowViewHolder holder, int position) {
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
        // Only this callback acts, so the icon is refreshed once per edit with the set's current
        // record id.
        adapter.updateSetIcon(holder.logButton, adapter.setLogs.get(position).getRecordId());
    }
}
