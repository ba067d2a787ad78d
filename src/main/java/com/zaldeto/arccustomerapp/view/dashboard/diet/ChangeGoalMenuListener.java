/*
 * Handles clicks in the diet popup menu. The change-goal item opens a cancelable Yes/No dialog,
 * and ChangeGoalConfirmListener handles its answer by reaching the activity back through this
 * object.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diet;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.utils.AppUtils;

public class ChangeGoalMenuListener implements PopupMenu.OnMenuItemClickListener {

    public final DietMenuClickListener listener;

    public ChangeGoalMenuListener(DietMenuClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.changeGoal) {
            String message = "Do you want to change your calories goal?";
            AppUtils.showCancelableOptionDialog(listener.activity, message,
                    "Change Goal",
                    "Yes", "No",
                    new ChangeGoalConfirmListener(this),
                    true, false);
        }
        // Returns false for every item, including the handled one, so the click is reported as not
        // consumed.
        return false;
    }
}
