package com.zaldeto.arccustomerapp.view.dashboard.fitnessTools;

import android.view.View;

import com.zaldeto.arccustomerapp.utils.AppUtils;

public class PanelTwoListener implements View.OnClickListener {
    public final ToolActivity activity;

    public PanelTwoListener(ToolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Reverse of PanelOneListener: hides the centimetre height field and shows the other one.
        AppUtils.hideViews(activity.heightCmField);
        AppUtils.showViews(activity.heightField);
    }
}
