package com.zaldeto.arccustomerapp.view.dashboard.fitnessTools;

import android.view.View;

import com.zaldeto.arccustomerapp.utils.AppUtils;

public class HeightToFeetClickListener implements View.OnClickListener {
    public final ToolActivity activity;

    public HeightToFeetClickListener(ToolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Reverse of HeightToCmClickListener: hides the centimetre height field and shows the other one.
        AppUtils.hideViews(activity.heightCmField);
        AppUtils.showViews(activity.heightField);
    }
}
