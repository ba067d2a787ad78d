/*
 * Opens the weight log list screen from a tool page, first storing the new intent in the
 * activity's toolIntent field, replacing any earlier one.
 */
package com.zaldeto.arccustomerapp.view.dashboard.fitnessTools;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.view.dashboard.home.logweight.WeightListsActivity;

public class BmiWeightLogListener implements View.OnClickListener {
    public final ToolActivity activity;

    public BmiWeightLogListener(ToolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toolIntent = new Intent(activity, WeightListsActivity.class);
        // Only tool type 1 adds screenType "bmi"; other types send no extra.
        if (activity.toolType == 1) {
            activity.toolIntent.putExtra("screenType", "bmi");
        }
        activity.startActivity(activity.toolIntent);
    }
}
