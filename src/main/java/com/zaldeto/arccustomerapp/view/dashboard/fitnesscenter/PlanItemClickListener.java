/*
 * Applies the same routing as the workout plan card, but for diet plans. The tapped plan's
 * isCreatedByGym value decides between the trainer's profile and the fitness-centre info screen.
 */
package com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter;

import android.content.Intent;
import android.view.View;

public class PlanItemClickListener implements View.OnClickListener {
    public final PlansActivity.DietPlansAdapter planHolder;

    public PlanItemClickListener(PlansActivity.DietPlansAdapter dietPlansAdapter) {
        this.planHolder = dietPlansAdapter;
    }

    @Override
    public void onClick(View view) {
        int intValue = ((Integer) view.getTag()).intValue();
        // Null or any value other than "1" is treated as trainer-created, and the plan's trainer
        // ID is passed as TrainerId.
        if (this.planHolder.dietPlans.get(intValue).getIsCreatedByGym() == null || !this.planHolder.dietPlans.get(intValue).getIsCreatedByGym().equals("1")) {
            Intent intent = new Intent(this.planHolder.context, TrainerProfileActivity.class);
            intent.putExtra("TrainerId", this.planHolder.dietPlans.get(intValue).getTrainerId());
            this.planHolder.context.startActivity(intent);
            return;
        }
        this.planHolder.context.startActivity(new Intent(this.planHolder.context, FCInfoActivity.class));
    }
}
