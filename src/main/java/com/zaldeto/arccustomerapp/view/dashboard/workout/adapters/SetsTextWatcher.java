package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * After any edit, this refreshes the row's log button icon from the record id of the set at the
 * holder's current position.
 */
public class SetsTextWatcher implements TextWatcher {
    public final WorkoutSetLogAdapter adapter;
    public final TimeSpinnerSetViewHolder holder;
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
        // The holder's position is read at each edit, so it follows the holder when it is rebound.
        adapter.updateSetIcon(holder.logButton, adapter.setLogs.get(holder.getLayoutPosition()).getRecordId());
    }
}
