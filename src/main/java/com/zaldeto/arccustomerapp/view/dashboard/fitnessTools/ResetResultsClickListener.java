/*
 * Returns ToolActivity from the result view to the input form by hiding the result, tip and
 * sponsored-feed sections. For the BMI tool it also restores the history label and save button.
 */
package com.zaldeto.arccustomerapp.view.dashboard.fitnessTools;

import android.view.View;

import com.zaldeto.arccustomerapp.utils.AppUtils;

public class ResetResultsClickListener implements View.OnClickListener {

    public final ToolActivity activity;

    public ResetResultsClickListener(ToolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppUtils.hideViews(activity.resultLayout, activity.resultTipCard, activity.sponsoredFeedLayout);
        AppUtils.showViews(activity.addNewLayout);
        // Tool type 1 is BMI, whose result path hides the history label.
        if (activity.toolType == 1) {
            AppUtils.showViews(activity.viewHistoryLabel, activity.saveToLogsButton);
        }
    }
}
