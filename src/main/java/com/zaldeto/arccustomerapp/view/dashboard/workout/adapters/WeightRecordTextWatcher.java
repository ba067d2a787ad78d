/*
 * Keeps a weight/reps row's log icon in step with edits. After each change it gives the holder's
 * log button and the record id of the set at the stored position to adapter.updateSetIcon.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.text.Editable;
import android.text.TextWatcher;

public class WeightRecordTextWatcher implements TextWatcher {
    public final WorkoutSetLogAdapter adapter;
    public final SetLogViewHolder holder;
    public final int position;

    public WeightRecordTextWatcher(WorkoutSetLogAdapter adapter, SetLogViewHolder holder, int position) {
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
        // The set is looked up by the index captured at construction. A stale index after rows are
        // removed makes get throw.
        adapter.updateSetIcon(holder.logButton, adapter.setLogs.get(position).getRecordId());
    }
}
