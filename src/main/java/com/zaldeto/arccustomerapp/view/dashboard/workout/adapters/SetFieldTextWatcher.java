/*
 * Refreshes a set row's log icon whenever its text changes. It asks the adapter to update the
 * holder's log button from the record id of the set at the position captured when the watcher was
 * made.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.text.Editable;
import android.text.TextWatcher;

import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;

public class SetFieldTextWatcher implements TextWatcher {
    public final SetViewHolder holder;
    /**
     * Captured once; the watcher does not read the view tag, so it always looks up this index.
     */
    public final int position;
    public final WorkoutSetLogAdapter adapter;

    public SetFieldTextWatcher(WorkoutSetLogAdapter workoutSetLogAdapter, final SetViewHolder holder, int position) {
        this.adapter = workoutSetLogAdapter;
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
        // Only the after-change callback does work; the set is fetched fresh each time, so a
        // record id added since binding is seen.
        SetLogDO set = adapter.setLogs.get(position);
        adapter.updateSetIcon(holder.logButton, set.getRecordId());
    }
}
