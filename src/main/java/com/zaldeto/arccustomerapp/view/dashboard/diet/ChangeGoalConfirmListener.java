/*
 * Handles the answer to the change-goal confirmation dialog. On the positive button it hides the
 * current plan views on the diet days screen, reached through two listener fields, shows the empty
 * layout and refreshes the button visibility. It then picks the empty-state label text from the
 * buttons that are still visible. Any other button only dismisses the dialog.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diet;

import android.content.DialogInterface;
import android.view.View;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.utils.AppUtils;

public class ChangeGoalConfirmListener implements DialogInterface.OnClickListener {

    public final ChangeGoalMenuListener listener;

    public ChangeGoalConfirmListener(ChangeGoalMenuListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            AppUtils.hideViews(listener.listener.activity.headerDivider,
                    listener.listener.activity.headerLayout,
                    listener.listener.activity.dietRecyclerView,
                    listener.listener.activity.earnedLayout,
                    listener.listener.activity.otherImage, listener.listener.activity.noteText,
                    listener.listener.activity.planPdfLabel
            );
            AppUtils.showViews(listener.listener.activity.emptyLayout);
            // This runs before the check below, so the check reads the button visibility after the
            // refresh.
            listener.listener.activity.updateButtonVisibility();

            // When all three action buttons are gone, nothing can be started from here. So the
            // empty label is hidden and the text says no plan is assigned; otherwise the
            // calculate-goal prompt string is shown.
            if (listener.listener.activity.getPlanButton.getVisibility() == View.GONE &&
                    listener.listener.activity.setCaloriesButton.getVisibility() == View.GONE &&
                    listener.listener.activity.startTrackingButton.getVisibility() == View.GONE) {
                AppUtils.hideViews(listener.listener.activity.emptyLabel);
                listener.listener.activity.calculateGoalLabel.setText("No diet plan assigned yet");

            } else {
                AppUtils.showViews(listener.listener.activity.emptyLabel);
                listener.listener.activity.calculateGoalLabel.setText(listener.listener.activity.getResources().getString(R.string.lblCalculateGoal));
            }

            dialog.dismiss();
        } else {
            dialog.dismiss();
        }
    }
}
