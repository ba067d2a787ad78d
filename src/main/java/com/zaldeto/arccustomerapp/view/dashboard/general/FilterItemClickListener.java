/*
 * Click handler for a filter row: it reads the row position from the view's tag, flips that item's
 * selected flag and rebinds the whole list so the tick updates.
 */
package com.zaldeto.arccustomerapp.view.dashboard.general;

import android.view.View;

public class FilterItemClickListener implements View.OnClickListener {
    public final ExerciseFilterFragment.FilterAdapter adapter;

    public FilterItemClickListener(ExerciseFilterFragment.FilterAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int position = (Integer) view.getTag();
        adapter.items.get(position).setSelected(!(adapter.items.get(position).isSelected()));
        adapter.fragment.recyclerView.getAdapter().notifyDataSetChanged();
    }
}
