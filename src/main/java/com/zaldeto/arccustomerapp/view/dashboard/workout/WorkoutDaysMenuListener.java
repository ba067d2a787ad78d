/*
 * Popup menu handler for the workout days screen. The change-plan item opens a cancelable Yes/No
 * confirmation whose answer is handled by WorkoutDaysPlanChangeListener, and other items do
 * nothing.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.utils.AppUtils;

public class WorkoutDaysMenuListener implements PopupMenu.OnMenuItemClickListener {

    public final WorkoutDaysActivity holder;

    public WorkoutDaysMenuListener(WorkoutDaysActivity holder) {
        this.holder = holder;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId()== R.id.changeWOPlan) {
            AppUtils.showCancelableOptionDialog(holder, "Do you want to change your plan?", "Change Plan",
                    "Yes", "No", new WorkoutDaysPlanChangeListener(this), true, false);
        }

        // Returns false for every item, including the handled one, so the click is reported as not
        // consumed.
        return false;
    }
}
