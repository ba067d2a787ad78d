package com.zaldeto.arccustomerapp.view.dashboard.fitnessTools;

import android.view.View;

import com.zaldeto.arccustomerapp.utils.AppUtils;

public class HeightToCmClickListener implements View.OnClickListener {
    public final ToolActivity activity;

    public HeightToCmClickListener(ToolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Switches height entry to the centimetre field; HeightToFeetClickListener swaps back to the other
        // height field.
        AppUtils.showViews(activity.heightCmField);
        AppUtils.hideViews(activity.heightField);
    }
}
