/*
 * Handles the diet plan's options popup. "Add meal" opens a fresh MealInfoSheet that the user
 * cannot cancel. "Change goal" asks for confirmation in a cancelable Yes/No dialog, and the choice
 * goes to a ResetDietViewsClickListener.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diet;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.view.dashboard.diet.bottomsheet.MealInfoSheet;

public class DietPlanMenuListener implements PopupMenu.OnMenuItemClickListener {

    public final DietPlanActivity.DietPlanOptionsMenu owner;

    public DietPlanMenuListener(DietPlanActivity.DietPlanOptionsMenu owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.addMeal:
                // Clears the static inputs that any earlier use of MealInfoSheet left behind, so
                // this sheet starts with an empty id, name and time, with noteMode off.
                MealInfoSheet.mealId = "";
                MealInfoSheet.mealName = "";
                MealInfoSheet.mealTime = "";
                MealInfoSheet.noteMode = false;
                MealInfoSheet noteSheet = new MealInfoSheet();
                noteSheet.setCancelable(false);
                noteSheet.show(owner.activity.getSupportFragmentManager(), "");
                break;
            case R.id.changeGoal:
                String goalMessage = "Do you want to change your calories goal?";
                String goalTitle = "Change Goal";
                String yes = "Yes";
                // The listener gets this menu listener, and through it the owner and its activity.
                ResetDietViewsClickListener listener = new ResetDietViewsClickListener(this);
                String no = "No";
                AppUtils.showCancelableOptionDialog(owner.activity, goalMessage, goalTitle, yes, no, listener, true, false);
                break;
        }
        return false;
    }
}
