/*
 * Refreshes a distance, pace and sets row's log button icon after the watched field changes,
 * handing the adapter the button and the record id of the set log at this row.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.text.Editable;
import android.text.TextWatcher;

public class VariantFieldWatcher implements TextWatcher {
        public final WorkoutSetLogAdapter adapter;
        public final DistancePaceSetsViewHolder holder;
        /**
         * Row index fixed when the watcher is attached; used to read adapter.setLogs on each
         * change.
         */
        public final int position;

        public VariantFieldWatcher(WorkoutSetLogAdapter adapter, DistancePaceSetsViewHolder holder, int position) {
            this.adapter = adapter;
            this.holder = holder;
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after the edit is committed, so the adapter sees the final text state.
            adapter.updateSetIcon(holder.logButton, adapter.setLogs.get(position).getRecordId());
        }
    }
