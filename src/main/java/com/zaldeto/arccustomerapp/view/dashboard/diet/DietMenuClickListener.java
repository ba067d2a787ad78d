/*
 * Shows the diet plan popup menu anchored on the activity's otherImage view.
 * ChangeGoalMenuListener handles the item clicks and reaches the activity back through this
 * object.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diet;

import android.view.View;
import android.widget.PopupMenu;

import com.zaldeto.arccustomerapp.R;

public class DietMenuClickListener implements View.OnClickListener {

    public final DietDaysActivity activity;

    public DietMenuClickListener(DietDaysActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PopupMenu popupMenu = new PopupMenu(activity, activity.otherImage);
        popupMenu.inflate(R.menu.diet_plan_menu);
        popupMenu.setOnMenuItemClickListener(new ChangeGoalMenuListener(this));
        popupMenu.show();
    }

}
