/*
 * Re-evaluates a row's log icon after every text edit. It hands the holder's log button and the
 * current record id of the set at the stored position to adapter.updateSetIcon.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.text.Editable;
import android.text.TextWatcher;

public class EditRecordTextWatcher implements TextWatcher {
    public final WorkoutSetLogAdapter adapter;
    public final DistanceSetViewHolder holder;
    public final int position;

    public EditRecordTextWatcher(WorkoutSetLogAdapter adapter, DistanceSetViewHolder holder, int position) {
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
        // The record id is re-read from setLogs on each change, so a set that got an id after
        // saving is reflected. The index itself never changes.
        adapter.updateSetIcon(holder.logButton, adapter.setLogs.get(position).getRecordId());
    }
}
