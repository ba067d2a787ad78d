/*
 * Refreshes the log button of a SetViewHolder after each text edit, passing WorkoutSetLogAdapter
 * the record id of the set log at the index fixed at construction; the other two callbacks do
 * nothing.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.text.Editable;
import android.text.TextWatcher;

public class LogSetTextWatcher implements TextWatcher {

    public final WorkoutSetLogAdapter adapter;
    public final SetViewHolder holder;
    public final int position;

    public LogSetTextWatcher(WorkoutSetLogAdapter adapter, SetViewHolder holder, int position) {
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
        // Runs once per edit, after the text has settled; position is never updated, so it stays
        // the index captured when the watcher was made.
        adapter.updateSetIcon(holder.logButton, adapter.setLogs.get(position).getRecordId());
    }
}
