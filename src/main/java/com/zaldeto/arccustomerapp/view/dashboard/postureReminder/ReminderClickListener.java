/*
 * Handles a tap on an interval row by showing that row's check icon at once and moving the
 * adapter's shared selectedPosition to it.
 */
package com.zaldeto.arccustomerapp.view.dashboard.postureReminder;

import android.view.View;

import com.zaldeto.arccustomerapp.utils.AppUtils;

public class ReminderClickListener implements View.OnClickListener {
    public final ReminderSettingActivity.DurationListAdapter.DurationViewHolder holder;
    public ReminderClickListener(ReminderSettingActivity.DurationListAdapter.DurationViewHolder holder) {
        this.holder = holder;
    }
    @Override
    public void onClick(View v) {
        AppUtils.showViews(this.holder.checkIcon);
        if (this.holder.adapter.selectedPosition != this.holder.getAdapterPosition()) {
            // The old row is rebound first so bindSelection hides its check, which means the old
            // index must be read before it is overwritten.
            this.holder.adapter.notifyItemChanged(this.holder.adapter.selectedPosition);
            this.holder.adapter.selectedPosition = this.holder.getAdapterPosition();
        }

    }
}
