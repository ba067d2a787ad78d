/*
 * Tints a set row's log button gray after any change to a watched field. It keeps no index and
 * does not read set data.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.core.content.ContextCompat;

import com.zaldeto.arccustomerapp.R;

public class FieldTintWatcher implements TextWatcher {
    public final WorkoutSetsAdapter adapter;
    public final WorkoutSetsAdapter.SetViewHolder holder;

    public FieldTintWatcher(WorkoutSetsAdapter adapter, WorkoutSetsAdapter.SetViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Fires on every change, including text set by code during binding, since a TextWatcher
        // cannot tell that apart from typing.
        holder.logButton.setColorFilter(ContextCompat.getColor(adapter.context, R.color.gray));
    }
}
