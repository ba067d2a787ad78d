/*
 * Dialog button handler that starts diet tracking on the owning activity whichever button is
 * clicked, since the button id is not checked.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diet;

import android.content.DialogInterface;

public class DietPlanRefreshListener implements DialogInterface.OnClickListener {

    public final DietPlanActivity.DietPlanRefreshDialog owner;

    public DietPlanRefreshListener(DietPlanActivity.DietPlanRefreshDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DietPlanActivity.startDietTracking(owner.activity);
    }
}
