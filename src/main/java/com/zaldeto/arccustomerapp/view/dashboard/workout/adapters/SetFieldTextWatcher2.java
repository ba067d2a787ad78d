package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Refreshes the row's set icon after each edit. The position is fixed when the watcher is created
 * and is not updated afterwards.
 */
public class SetFieldTextWatcher2 implements TextWatcher {
    public final WorkoutSetsAdapter adapter;
    public final ClassCardAdapter holder;
    public final int position;

    public SetFieldTextWatcher2(WorkoutSetsAdapter adapter, ClassCardAdapter holder, int position) {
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
        // The row's icon is updated from the record id of the set log at that position.
        adapter.updateSetIcon(holder.icon, adapter.setLogs.get(position).getRecordId());
    }
}
