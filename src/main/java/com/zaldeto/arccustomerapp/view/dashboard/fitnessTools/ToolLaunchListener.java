/*
 * Starts another ToolActivity with TOOL_TYPE 3 and no other extras, unlike the list entries in
 * ToolItemClickListener, which also pass age, gender, weight and height.
 */
package com.zaldeto.arccustomerapp.view.dashboard.fitnessTools;

import android.content.Intent;
import android.view.View;

public class ToolLaunchListener implements View.OnClickListener {
    public final ToolActivity activity;

    public ToolLaunchListener(ToolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ToolActivity.class);
        intent.putExtra("TOOL_TYPE", 3);
        activity.startActivity(intent);
    }
}
