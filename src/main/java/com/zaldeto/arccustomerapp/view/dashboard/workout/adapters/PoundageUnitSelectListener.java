/*
 * Changes a set row's log button to the add-set icon when the user picks a weight unit in the
 * spinner that differs from the unit already saved for that set. It compares the spinner choice
 * against the workout's current record log at this row and never restores the earlier icon itself.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.view.View;
import android.widget.AdapterView;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.model.workout.logs.SetLogDO;

public class PoundageUnitSelectListener implements AdapterView.OnItemSelectedListener {
        public final WorkoutSetsAdapter adapter;
        /**
         * Row index into the workout's current record logs, distinct from the spinner item
         * position that onItemSelected receives.
         */
        public final int position;
        public final WorkoutSetsAdapter.SetViewHolder holder;

        public PoundageUnitSelectListener(WorkoutSetsAdapter adapter, int position, WorkoutSetsAdapter.SetViewHolder holder) {
            this.adapter = adapter;
            this.position = position;
            this.holder = holder;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The parameter position indexes unitNames, while this.position indexes the record
            // logs. For example, a saved unit "kg" with "lbs" picked swaps the icon, while picking
            // "KG" does not, since the match ignores case. When no unit is saved (null or empty),
            // nothing changes.
            if (adapter.workout.getCurrentRecordLogs().get(this.position).getPoundageUnit() != null
                    && !adapter.workout.getCurrentRecordLogs().get(this.position).getPoundageUnit().equalsIgnoreCase("")
                    && !adapter.unitNames.get(position).equalsIgnoreCase(adapter.workout.getCurrentRecordLogs().get(this.position).getPoundageUnit())) {
                this.holder.logButton.setImageResource(R.drawable.new_add_set_icon);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {}
    }
