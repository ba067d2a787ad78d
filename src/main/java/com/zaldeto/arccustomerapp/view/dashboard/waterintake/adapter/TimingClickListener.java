/*
 * Handles taps on a timing row. It shows the tapped row's icon at once, then moves the adapter's
 * selection to that row. The previously selected row is rebound so its icon is hidden.
 */
package com.zaldeto.arccustomerapp.view.dashboard.waterintake.adapter;

import android.view.View;

import com.zaldeto.arccustomerapp.utils.AppUtils;

public class TimingClickListener implements
    View.OnClickListener{

    public final PostureTimingAdapter.TimingViewHolder holder;

    public TimingClickListener(PostureTimingAdapter.TimingViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        AppUtils.showViews(holder.statusIcon);
        // The old row is rebound after selectedPosition has changed, so refreshSelection hides its
        // icon. Tapping the row that is already selected changes nothing.
        if (holder.adapter.selectedPosition != holder.getAdapterPosition()) {
            holder.adapter.notifyItemChanged(holder.adapter.selectedPosition);
            holder.adapter.selectedPosition = holder.getAdapterPosition();
        }
    }
}
