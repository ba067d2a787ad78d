package com.zaldeto.arccustomerapp.view.dashboard.fitnessTools;

import android.view.View;

import com.zaldeto.arccustomerapp.utils.AppUtils;

public class WaistToCmClickListener implements View.OnClickListener {
    public final ToolActivity activity;

    public WaistToCmClickListener(ToolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Switches waist entry to the centimetre field; WaistToInchesClickListener swaps back to the other
        // waist field.
        AppUtils.showViews(activity.waistCmField);

        AppUtils.hideViews(activity.waistField);

    }
}
