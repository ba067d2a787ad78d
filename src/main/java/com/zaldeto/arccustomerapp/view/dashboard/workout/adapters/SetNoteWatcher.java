/*
 * Refreshes a calories row's log button icon after each change to the watched text, passing the
 * adapter the button and the record id of the set log at this row so edits can be reflected in the
 * icon.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.text.Editable;
import android.text.TextWatcher;

public class SetNoteWatcher implements TextWatcher {
        public final WorkoutSetLogAdapter adapter;
        public final CaloriesSetViewHolder holder;
        /**
         * Row index captured at construction and used to look up adapter.setLogs on every change.
         */
        public final int position;

        public SetNoteWatcher(WorkoutSetLogAdapter adapter, CaloriesSetViewHolder holder, int position) {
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
            // Only the icon is updated here; the typed value is not copied into the set log.
            adapter.updateSetIcon(holder.logButton, adapter.setLogs.get(position).getRecordId());
        }
    }
