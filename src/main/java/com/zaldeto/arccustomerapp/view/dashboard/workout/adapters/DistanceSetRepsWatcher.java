/*
 * Refreshes a distance row's log button icon after each edit of the reps field, passing the
 * adapter the row's saved record id so it can pick the icon for a saved or unsaved set.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.text.Editable;
import android.text.TextWatcher;

public class DistanceSetRepsWatcher implements TextWatcher {
        public final WorkoutSetLogAdapter adapter;
        public final DistanceSetViewHolder holder;
        /**
         * Row index captured when the watcher is built; it is not re-read from the holder when the
         * text changes.
         */
        public final int position;

        public DistanceSetRepsWatcher(WorkoutSetLogAdapter adapter, DistanceSetViewHolder holder, int position) {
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
            // The lookup runs after every change, so the icon follows each keystroke.
            adapter.updateSetIcon(holder.logButton, adapter.setLogs.get(position).getRecordId());
        }
    }
