/*
 * Opens the author of the tapped workout plan. A trainer-created plan goes to that trainer's
 * profile, and a gym-created one goes to the fitness-centre info screen.
 */
package com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter;

import android.content.Intent;
import android.view.View;

public class PlanCardClickListener implements View.OnClickListener {
    public final PlansActivity.WorkoutPlansAdapter workoutHolder;

    public PlanCardClickListener(PlansActivity.WorkoutPlansAdapter workoutPlansAdapter) {
        this.workoutHolder = workoutPlansAdapter;
    }

    @Override
    public void onClick(View view) {
        int intValue = ((Integer) view.getTag()).intValue();
        // Only an exact "1" counts as gym-created. Null or any other value, such as "0", sends the
        // user to TrainerProfileActivity with the plan's trainer ID.
        if (this.workoutHolder.workoutPlans.get(intValue).getIsCreatedByGym() == null || !this.workoutHolder.workoutPlans.get(intValue).getIsCreatedByGym().equals("1")) {
            Intent intent = new Intent(this.workoutHolder.context, TrainerProfileActivity.class);
            intent.putExtra("TrainerId", this.workoutHolder.workoutPlans.get(intValue).getTrainerId());
            this.workoutHolder.context.startActivity(intent);
            return;
        }
        this.workoutHolder.context.startActivity(new Intent(this.workoutHolder.context, FCInfoActivity.class));
    }
}
