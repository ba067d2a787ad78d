/*
 * Greys out a log row's button whenever a watched field changes. It uses no set index and reads no
 * set data.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.core.content.ContextCompat;

import com.zaldeto.arccustomerapp.R;

public class ValueTintWatcher implements TextWatcher {
    public final WorkoutSetLogAdapter adapter;
    public final LogRowViewHolder holder;

    public ValueTintWatcher(WorkoutSetLogAdapter adapter, LogRowViewHolder holder) {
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
        // Runs on every change, including text replaced by code, since TextWatcher reports both
        // the same way.
        holder.logButton.setColorFilter(ContextCompat.getColor(adapter.context, R.color.gray));
    }
}
