/*
 * Assigns the tapped diet plan to the signed-in user. The card's position tag selects the plan,
 * whose ID is posted with the stored user ID through DietService's API. The response goes to a
 * BaseResponseCallback built on a new DietService tied to the activity.
 */
package com.zaldeto.arccustomerapp.view.dashboard.fitnesscenter;

import android.view.View;

import com.zaldeto.arccustomerapp.utils.AppConstants;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.utils.PrefsManager;
import com.zaldeto.arccustomerapp.viewModel.diet.presenter.BaseResponseCallback;
import com.zaldeto.arccustomerapp.viewModel.diet.presenter.DietService;

import java.util.Objects;

public class DietPlanAssignClickListener implements View.OnClickListener {
    public final PlansActivity.DietPlansAdapter planHolder;

    public DietPlanAssignClickListener(PlansActivity.DietPlansAdapter dietPlansAdapter) {
        this.planHolder = dietPlansAdapter;
    }

    @Override
    public void onClick(View view) {
        int intValue = ((Integer) view.getTag()).intValue();
        // The adapter's context must be a PlansActivity, or this cast throws.
        PlansActivity plansActivity = (PlansActivity) this.planHolder.context;
        String dietPlanId = this.planHolder.dietPlans.get(intValue).getDietPlanId();
        int defaultValue = PlansActivity.defaultValue;
        Objects.requireNonNull(plansActivity);
        DietService dietService = new DietService(plansActivity);
        String authToken = AppConstants.apiKey;
        PrefsManager instance = PrefsManager.getInstance();
        // USER_ID falls back to "0" when not stored. The call is enqueued, so it runs
        // asynchronously, and the wait dialog below appears after the request has started.
        DietService.dietApi.assignDietPlan(authToken, "application/x-www-form-urlencoded", instance.getString("USER_ID", "0"), dietPlanId).enqueue(new BaseResponseCallback(dietService));
        AppUtils.showWaitDialog(plansActivity);
    }
}
