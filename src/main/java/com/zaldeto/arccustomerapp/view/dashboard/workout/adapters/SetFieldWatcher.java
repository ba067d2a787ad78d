/*
 * Refreshes a reps row's log button icon after the watched field changes, giving the adapter the
 * button and the record id of the set log at this row so the icon can reflect saved versus edited
 * state.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.text.Editable;
import android.text.TextWatcher;

public class SetFieldWatcher implements TextWatcher {
        public final WorkoutSetLogAdapter adapter;
        public final RepsSetViewHolder holder;
        /**
         * Row index used to read adapter.setLogs; it stays as it was when the watcher was
         * attached.
         */
        public final int position;

        public SetFieldWatcher(WorkoutSetLogAdapter adapter, RepsSetViewHolder holder, int position) {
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
            // A null record id is passed through unchanged; the adapter decides the icon from it.
            adapter.updateSetIcon(holder.logButton, adapter.setLogs.get(position).getRecordId());
        }
    }
