/*
 * Updates the log button of one set row each time its text field is edited. The button and the
 * record id of the set at the stored position are passed to the adapter's updateSetIcon.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.text.Editable;
import android.text.TextWatcher;

public class RepsFieldWatcher implements TextWatcher
{
    public final WorkoutSetLogAdapter adapter;
    public final DistancePaceSetsViewHolder holder;
    /**
     * The position is fixed at construction, so the watcher keeps using that index of setLogs even
     * if the holder is later bound to another row.
     */
    public final int position;

    public RepsFieldWatcher(WorkoutSetLogAdapter adapter, DistancePaceSetsViewHolder holder, int position)
    {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
    {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
    {
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
        adapter.updateSetIcon(holder.logButton, adapter.setLogs.get(this.position).getRecordId());
    }
}
