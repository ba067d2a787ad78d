/*
 * Opens the trainer list screen from ToolActivity as a new activity with an explicit intent and no
 * extras.
 */
package com.zaldeto.arccustomerapp.view.dashboard.fitnessTools;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.TrainersListActivity;

public class TrainersClickListener implements View.OnClickListener {

    public final ToolActivity activity;

    public TrainersClickListener(ToolActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity,TrainersListActivity.class));
    }
}
