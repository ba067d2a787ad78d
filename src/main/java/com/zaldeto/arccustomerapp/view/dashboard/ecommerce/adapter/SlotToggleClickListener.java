/*
 * Toggles which store row in the slot list is expanded. Tapping an open row collapses all rows,
 * while tapping a closed one makes it the single expanded row. Every row is then rebound.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ecommerce.adapter;

import android.view.View;

public class SlotToggleClickListener implements View.OnClickListener {
    public final StoreSlotAdapter adapter;
    public final StoreSlotAdapter.StoreSlotViewHolder holder;

    public SlotToggleClickListener(StoreSlotAdapter adapter, StoreSlotAdapter.StoreSlotViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        int position = (int) view.getTag();
        // Whether the row is open is judged from this holder's slot list visibility as last bound.
        if (holder.slotsRecycler.getVisibility() == View.VISIBLE)
            adapter.expandedPosition = 555555555;
        else
            adapter.expandedPosition = position;

        adapter.notifyDataSetChanged();
    }
}
