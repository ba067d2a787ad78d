/*
 * Sets the activity's gender to "female", raises the female card to elevation 8, flattens the male
 * card and swaps the tick icons; GenderMaleClickListener reverses each step.
 */
package com.zaldeto.arccustomerapp.view.dashboard.fitnessTools;

import android.view.View;

import com.zaldeto.arccustomerapp.utils.AppUtils;

public class GenderFemaleClickListener implements View.OnClickListener {
    public final ToolActivity activity;

    public GenderFemaleClickListener(ToolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.gender = "female";
        activity.femaleCard.setCardElevation(8f);
        activity.maleCard.setCardElevation(0f);
        AppUtils.hideViews(activity.maleTickIcon);
        AppUtils.showViews(activity.femaleTickIcon);

        // Only tool type 5 needs the hip field, which the male listener hides again.
        if (activity.toolType == 5) {
            AppUtils.showViews(activity.hipField);
        }
    }
}
