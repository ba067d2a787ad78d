/*
 * Toggles the selected state of one day row in the days bottom sheet when it is tapped, then
 * redraws the list so the tick icon follows the new state.
 */
package com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.fragments;

import android.view.View;

public class DayClickListener implements View.OnClickListener {

    public final DaysBottomSheet.DaysAdapter adapter;

    public DayClickListener(DaysBottomSheet.DaysAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int pos = (int) v.getTag();
        // adapter.days is the same static list the sheet's submit handler reads, so this toggle is
        // what submit counts.
        adapter.days.get(pos).setSelected(!adapter.days.get(pos).isSelected());
        adapter.sheet.dayList.getAdapter().notifyDataSetChanged();
    }
}
