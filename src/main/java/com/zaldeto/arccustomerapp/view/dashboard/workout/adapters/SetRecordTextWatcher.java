/*
 * Refreshes a time/distance row's log button icon whenever its text changes. It uses the record id
 * of the set at the position fixed when the watcher was created.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.text.Editable;
import android.text.TextWatcher;

public class SetRecordTextWatcher implements TextWatcher {

    public final WorkoutSetLogAdapter adapter;
    public final TimeDistanceViewHolder holder;
    public final int position;


    public SetRecordTextWatcher(WorkoutSetLogAdapter adapter, TimeDistanceViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void afterTextChanged(Editable editable) {

        // The icon depends only on the set's record id, not on the typed text; a text change
        // simply triggers a redraw with the current id.
        adapter.updateSetIcon(holder.logButton, adapter.setLogs.get(position).getRecordId());

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
