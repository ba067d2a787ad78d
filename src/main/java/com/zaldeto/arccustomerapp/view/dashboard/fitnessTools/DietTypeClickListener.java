/*
 * Handles a tap on a diet-type row in DietTypeSheet. Choosing "Custom" opens CustomDietTypeSheet;
 * any other type copies its carb, fat and protein percentages into MacrosCalculatorActivity and
 * recalculates the macros. The sheet is dismissed afterwards.
 */
package com.zaldeto.arccustomerapp.view.dashboard.fitnessTools;

import android.view.View;

import com.zaldeto.arccustomerapp.utils.AppLog;

import java.util.Objects;

public class DietTypeClickListener implements View.OnClickListener {

    public final DietTypeSheet.DietTypeAdapter adapter;
    public final int position;

    public DietTypeClickListener(DietTypeSheet.DietTypeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The tag holds the bound row position, set in DietTypeSheet's onBindViewHolder. It
        // indexes the activity's own dietTypes list, while position indexes the adapter's list.
        int index = (Integer) view.getTag();
        if (adapter.dietTypes.get(position).getDietType().equalsIgnoreCase("Custom")) {
            // The sheet's listener must be MacrosCalculatorActivity. The cast and the null check
            // sit outside the try blocks, so a failure there skips dismiss.
            MacrosCalculatorActivity activity = (MacrosCalculatorActivity) adapter.sheet.listener;
            Objects.requireNonNull(activity);
            try {
                new CustomDietTypeSheet().show(activity.getSupportFragmentManager(), "");
            } catch (Exception e) {
                AppLog.logError(e.getLocalizedMessage());
            }
        } else {
            MacrosCalculatorActivity activity = (MacrosCalculatorActivity) adapter.sheet.listener;
            Objects.requireNonNull(activity);
            try {
                // A blank or null diet-type name resets the macros and restores the "Select" label
                // instead of applying percentages.
                if (activity.dietTypes.get(index).getDietType() != null && !activity.dietTypes.get(index).getDietType().equalsIgnoreCase("")) {
                    activity.dietTypeView.setText(activity.dietTypes.get(index).getDietType());
                    activity.carbsPercent = activity.dietTypes.get(index).getCarbs();
                    activity.fatsPercent = activity.dietTypes.get(index).getFat();
                    activity.proteinPercent = activity.dietTypes.get(index).getProtein();
                    // Percentages are set before updateMacros runs, which reads them.
                    activity.updateMacros();
                } else {
                    activity.dietTypeView.setText("Select");
                    activity.resetMacros();
                }
            } catch (Exception e) {
                AppLog.logError(e.getLocalizedMessage());
            }
        }
        // Runs after either branch, including after a caught exception.
        adapter.sheet.dismiss();
    }
}
