package com.zaldeto.arccustomerapp.view.dashboard.fitnessTools;

import android.view.View;

import com.zaldeto.arccustomerapp.utils.AppUtils;

public class WaistToInchesClickListener implements View.OnClickListener {
    public final ToolActivity activity;

    public WaistToInchesClickListener(ToolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Reverse of WaistToCmClickListener: hides the centimetre waist field and shows the other one.
        AppUtils.hideViews(activity.waistCmField);
        AppUtils.showViews(activity.waistField);
    }
}
