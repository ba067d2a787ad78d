package com.zaldeto.arccustomerapp.view.dashboard.fitnessTools;

import android.view.View;

import com.zaldeto.arccustomerapp.utils.AppUtils;

public class PanelOneListener implements View.OnClickListener {
    public final ToolActivity activity;

    public PanelOneListener(ToolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Switches height entry to the centimetre field; PanelTwoListener swaps back to the other
        // height field.
        AppUtils.showViews(activity.heightCmField);
        AppUtils.hideViews(activity.heightField);
    }
}
