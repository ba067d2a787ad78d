/*
 * Opens the weight log list screen, keeping the intent in the activity's toolIntent field; it acts
 * the same as BmiWeightLogListener.
 */
package com.zaldeto.arccustomerapp.view.dashboard.fitnessTools;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.view.dashboard.home.logweight.WeightListsActivity;

public class WeightLogListener implements View.OnClickListener {
    public final ToolActivity activity;

    public WeightLogListener(ToolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toolIntent = new Intent(activity, WeightListsActivity.class);
        // Tool type 1 tags the screen with screenType "bmi"; any other type starts it with no
        // extra.
        if (activity.toolType == 1) {
            activity.toolIntent.putExtra("screenType", "bmi");
        }
        activity.startActivity(activity.toolIntent);
    }
}
