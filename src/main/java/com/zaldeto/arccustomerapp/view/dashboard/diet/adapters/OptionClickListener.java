/*
 * Click handler for an option row that sends the option text, its value at the same index and the
 * adapter's selected value to the navigator, with blank meal fields and zero indices.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diet.adapters;

import android.view.View;

public class OptionClickListener implements View.OnClickListener {

    public final OptionsListAdapter adapter;

    public OptionClickListener(OptionsListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int position = (Integer) view.getTag();
        adapter.listener.onOptionSelected(view.getContext(), adapter.options.get(position), adapter.values.get(position),
                adapter.selectedValue, "", "", "", 0, 0);
    }
}
