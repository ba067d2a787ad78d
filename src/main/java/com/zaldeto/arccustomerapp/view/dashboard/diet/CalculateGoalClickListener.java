/*
 * Starts the calorie goal screen from the diet days screen whenever the bound view is tapped.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diet;

import android.content.Intent;
import android.view.View;

public class CalculateGoalClickListener implements View.OnClickListener {

    public final DietDaysActivity activity;

    public CalculateGoalClickListener(DietDaysActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CalorieGoalActivity.class);
        // The "calculate" screen type, with saveApiCall set, is what separates this entry from the
        // manual goal button.
        intent.putExtra("screenType", "calculate");
        intent.putExtra("saveApiCall", true);
        activity.startActivity(intent);
    }

}
