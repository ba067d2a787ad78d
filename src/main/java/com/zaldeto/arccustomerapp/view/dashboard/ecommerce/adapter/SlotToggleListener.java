/*
 * Toggles which delivery day is expanded. It reads the tapped row's position from its tag and
 * checks this holder's current slot list visibility, then updates the adapter's expandedPosition.
 * notifyDataSetChanged rebinds every row, so any previously expanded day collapses.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ecommerce.adapter;

import android.view.View;

public class SlotToggleListener implements View.OnClickListener{

    public final DeliverySlotsAdapter adapter;
    public final DeliverySlotsAdapter.DeliverySlotsViewHolder holder;

    public SlotToggleListener(DeliverySlotsAdapter adapter, DeliverySlotsAdapter.DeliverySlotsViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        // collapse when already expanded, otherwise expand the tapped row
        if(holder.slotsList.getVisibility() == View.VISIBLE){
            adapter.expandedPosition = 555555555;
        } else {
            adapter.expandedPosition = position;
        }
        adapter.notifyDataSetChanged();
    }
}
