/*
 * Starts the plans screen from the fitness center package on tap, with the Type extra set to
 * DIET_PLANS.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diet;

import android.content.Intent;
import android.view.View;

import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.PlansActivity;

public class DietPlansClickListener implements View.OnClickListener {

    public final DietDaysActivity activity;

    public DietPlansClickListener(DietDaysActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PlansActivity.class);
        // The key "Type" is capitalised, unlike the other extra keys here, and must match the
        // reading side exactly.
        intent.putExtra("Type", "DIET_PLANS");
        activity.startActivity(intent);
    }

}
