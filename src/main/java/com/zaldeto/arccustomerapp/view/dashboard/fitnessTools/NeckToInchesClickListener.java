/*
 * Switches the neck input to the inch field. CalculateClickListener checks which field is visible
 * to decide whether to convert by 2.54.
 */
package com.zaldeto.arccustomerapp.view.dashboard.fitnessTools;

import android.view.View;

import com.zaldeto.arccustomerapp.utils.AppUtils;

public class NeckToInchesClickListener implements View.OnClickListener {

    public final ToolActivity activity;

    public NeckToInchesClickListener(ToolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppUtils.hideViews(activity.neckCmField);
        AppUtils.showViews(activity.neckField);
    }
}
