/*
 * After each edit to a cardio row field, asks the adapter to refresh that row's log button using
 * the set at a fixed index.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.text.Editable;
import android.text.TextWatcher;

public class CardioDistanceWatcher implements TextWatcher {
    public final WorkoutSetLogAdapter adapter;
    public final CardioViewHolder holder;
    public final int position;

    public CardioDistanceWatcher(WorkoutSetLogAdapter adapter, CardioViewHolder holder, int pos) {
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
        // The record id is read from adapter.setLogs on every edit, not stored here. The index is
        // fixed when the watcher is built and must still lie inside the list, or get throws.
        adapter.updateSetIcon(holder.logButton, adapter.setLogs.get(this.position).getRecordId());
    }
}
