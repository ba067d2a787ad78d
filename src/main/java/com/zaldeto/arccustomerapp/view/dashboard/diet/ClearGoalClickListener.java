/*
 * Clears the diet goal on tap, either at once or after a confirmation alert, depending on a string
 * resource flag.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diet;

import android.view.View;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.utils.AppUtils;

public class ClearGoalClickListener implements View.OnClickListener {

    public final DietDaysActivity activity;

    public ClearGoalClickListener(DietDaysActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A resource value of "1", in any letter case, skips the alert. Any other value shows it,
        // and the reset then runs from ClearGoalConfirmListener.
        if (activity.getResources().getString(R.string.HIDE_START_TRACKING_DIET_ALERT_DIALOG).equalsIgnoreCase("1")) {
            DietDaysActivity.resetDietGoal(activity);
        } else {
            AppUtils.showConfirmDialog(activity, "If you have an existing goal, it would be deleted. All your logged food data, if any, would be still available. Click on 'Yes' to proceed",
                    "Alert", "Yes", "",new ClearGoalConfirmListener(this));
        }

    }

}
