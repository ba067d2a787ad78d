/*
 * Sets the activity's gender to "male", raises the male card to elevation 8, flattens the female
 * card and swaps the tick icons, mirroring GenderFemaleClickListener.
 */
package com.zaldeto.arccustomerapp.view.dashboard.fitnessTools;

import android.view.View;

import com.zaldeto.arccustomerapp.utils.AppUtils;

public class GenderMaleClickListener implements View.OnClickListener {
    public final ToolActivity activity;

    public GenderMaleClickListener(ToolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.gender = "male";
        activity.maleCard.setCardElevation(8f);
        activity.femaleCard.setCardElevation(0f);
        AppUtils.showViews(activity.maleTickIcon);
        AppUtils.hideViews(activity.femaleTickIcon);

        // Tool type 5 hides the hip field that the female listener shows.
        if (activity.toolType == 5) {
            AppUtils.hideViews(activity.hipField);
        }
    }
}
