/*
 * Handles a tap on an activity level row: it reads the row position back from the view tag, sends
 * that level's multiplier and title to the sheet's listener, then dismisses the sheet.
 */
package com.zaldeto.arccustomerapp.view.dashboard.fitnessTools.fragments;

import android.view.View;

public class ActivityLevelClickListener implements View.OnClickListener {
    public final ActivityLevelBottomSheet.ActivityLevelAdapter adapter;

    public ActivityLevelClickListener(ActivityLevelBottomSheet.ActivityLevelAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        adapter.bottomSheet.listener
                .onActivityLevelSelected(ActivityLevelBottomSheet.activityLevels.get(position).getMultiplier(), adapter.levels.get(position).getTitle(), adapter.levels.get(position).getMultiplier());
        adapter.bottomSheet.dismiss();
    }
}
