/*
 * Starts the calorie goal screen in manual mode on tap, with saveApiCall set. It differs from
 * CalculateGoalClickListener only in the screenType value.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diet;

import android.content.Intent;
import android.view.View;

public class ManualGoalClickListener implements View.OnClickListener {

    public final DietDaysActivity activity;

    public ManualGoalClickListener(DietDaysActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CalorieGoalActivity.class);
        intent.putExtra("screenType", "manual");
        intent.putExtra("saveApiCall", true);
        activity.startActivity(intent);
    }

}
