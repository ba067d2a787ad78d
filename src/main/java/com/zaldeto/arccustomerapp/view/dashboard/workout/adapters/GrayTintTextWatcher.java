/*
 * Marks a WorkoutSetsAdapter row as edited. After every text change in a field this watcher is
 * attached to, the row's log button gets a gray color filter resolved from the adapter's context.
 * The before-change and on-change callbacks do nothing.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.core.content.ContextCompat;

import com.zaldeto.arccustomerapp.R;

public class GrayTintTextWatcher implements TextWatcher {
    public final WorkoutSetsAdapter adapter;
    public final WorkoutSetsAdapter.SetViewHolder row;

    public GrayTintTextWatcher(WorkoutSetsAdapter adapter, WorkoutSetsAdapter.SetViewHolder row) {
        this.adapter = adapter;
        this.row = row;
    }

    @Override
    public void afterTextChanged(Editable s) {
        row.logButton.setColorFilter(ContextCompat.getColor(adapter.context, R.color.gray));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
