/*
 * Switches neck entry to the centimetre field by showing it and hiding the other neck field; no
 * value is copied between the two fields.
 */
package com.zaldeto.arccustomerapp.view.dashboard.fitnessTools;

import android.view.View;

import com.zaldeto.arccustomerapp.utils.AppUtils;

public class NeckToCmClickListener implements View.OnClickListener {
    public final ToolActivity activity;

    public NeckToCmClickListener(ToolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppUtils.showViews(activity.neckCmField);
        AppUtils.hideViews(activity.neckField);

    }
}
