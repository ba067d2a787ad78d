package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Refreshes a row's set icon after each text change, based on that set's record id.
 */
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

        // The set is the one at the holder's current position, so it follows rows that shift.
        adapter.updateSetIcon(holder.logButton, adapter.setLogs.get(holder.getLayoutPosition()).getRecordId());

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
