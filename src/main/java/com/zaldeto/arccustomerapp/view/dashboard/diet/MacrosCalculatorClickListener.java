/*
 * Opens the macros calculator from the fitness tools package on tap, marking this entry point with
 * the screenType value "dietPlan".
 */
package com.zaldeto.arccustomerapp.view.dashboard.diet;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.view.dashboard.fitnessTools.MacrosCalculatorActivity;

public class MacrosCalculatorClickListener implements View.OnClickListener {

    public final DietDaysActivity activity;

    public MacrosCalculatorClickListener(DietDaysActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MacrosCalculatorActivity.class);
        intent.putExtra("screenType", "dietPlan");
        activity.startActivity(intent);
    }

}
