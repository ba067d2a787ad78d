/*
 * Stores the chosen workout plan's ID on the hosting PlansActivity, then opens a days bottom sheet
 * built from that plan's days-per-week value.
 */
package com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter;

import android.view.View;

import com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter.fragments.DaysBottomSheet;

public class WorkoutDaysClickListener implements View.OnClickListener {
    public final PlansActivity.WorkoutPlansAdapter workoutHolder;
    public final int position;

    public WorkoutDaysClickListener(PlansActivity.WorkoutPlansAdapter workoutPlansAdapter, int position) {
        this.workoutHolder = workoutPlansAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ((Integer) view.getTag()).intValue();
        PlansActivity plansActivity = (PlansActivity) this.workoutHolder.context;
        // The plan comes from the position given at construction, not from the tag read above.
        // planId is set before the sheet opens.
        plansActivity.planId = this.workoutHolder.workoutPlans.get(this.position).getWorkoutPlanId();
        // The days value must be a decimal integer string, for example "4". A null or non-numeric
        // value throws NumberFormatException.
        DaysBottomSheet.newInstance(Integer.parseInt(this.workoutHolder.workoutPlans.get(this.position).getWorkoutPlanDaysInAWeek())).show(plansActivity.getSupportFragmentManager(), "DAYS_SHEET");
    }
}
