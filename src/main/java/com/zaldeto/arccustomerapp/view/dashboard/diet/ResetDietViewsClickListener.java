/*
 * On confirmation from the diet menu's dialog, hides the plan views on the activity, shows the
 * empty state and refreshes the action buttons. It then picks the empty-state label from the
 * buttons that remain visible. Any other button only dismisses the dialog.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diet;

import android.content.DialogInterface;
import android.view.View;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.utils.AppUtils;

public class ResetDietViewsClickListener implements DialogInterface.OnClickListener {

    /**
     * The activity is reached through owner.owner.activity, two hops from this listener.
     */
    public final DietPlanMenuListener owner;

    public ResetDietViewsClickListener(DietPlanMenuListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            AppUtils.hideViews(owner.owner.activity.headerDivider, owner.owner.activity.dietHeaderLayout, owner.owner.activity.dietRecyclerView,
                    owner.owner.activity.earnedLayout, owner.owner.activity.otherImage, owner.owner.activity.reminderImage, owner.owner.activity.noteText, owner.owner.activity.calendarLayout,
                    owner.owner.activity.calendarDivider, owner.owner.activity.planInfoButtonsLayout, owner.owner.activity.planInfoDivider);
            AppUtils.showViews(owner.owner.activity.emptyLayout);
            // Runs before the visibility check below, so that check sees the buttons' refreshed
            // state.
            owner.owner.activity.updateActionButtons();
            // When the get-plan, set-calories and start-tracking buttons are all GONE, the hint
            // label is hidden and the text says no plan is assigned; if any one is shown, the
            // calculate-goal string is used instead.
            if (owner.owner.activity.getPlanButton.getVisibility() == View.GONE &&
                    owner.owner.activity.setCaloriesButton.getVisibility() == View.GONE &&
                    owner.owner.activity.startTrackingButton.getVisibility() == View.GONE) {
                AppUtils.hideViews(owner.owner.activity.emptyLabel);
                owner.owner.activity.calculateGoalLabel.setText("No diet plan assigned yet");
            } else {
                AppUtils.showViews(owner.owner.activity.emptyLabel);
                owner.owner.activity.calculateGoalLabel.setText(owner.owner.activity.getResources().getString(R.string.lblCalculateGoal));
            }
            dialog.dismiss();
        } else {
            dialog.dismiss();
        }
    }
}
