/*
 * Refreshes a distance row's log button icon after each edit of its secondary distance field by
 * handing the adapter the button and the row's saved record id, so an edited row can be shown as
 * needing a save.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.text.Editable;
import android.text.TextWatcher;

public class SecondaryDistanceWatcher implements TextWatcher {
        public final WorkoutSetLogAdapter adapter;
        public final DistanceSetViewHolder holder;
        /**
         * Row index fixed at construction; each text change reads the set log at this index from
         * the adapter.
         */
        public final int position;

        public SecondaryDistanceWatcher(WorkoutSetLogAdapter adapter, DistanceSetViewHolder holder, int position) {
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
            // Runs on every edit, including programmatic text sets, once the change is applied.
            adapter.updateSetIcon(holder.logButton, adapter.setLogs.get(position).getRecordId());
        }
    }
