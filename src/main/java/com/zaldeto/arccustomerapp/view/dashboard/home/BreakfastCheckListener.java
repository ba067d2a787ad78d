/*
 * Keeps the BREAKFAST entry of the activity's shared selectedSlots list in step with a checkbox.
 * The entry is added when the box is checked, and its first occurrence is removed when the box is
 * unchecked.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home;

import android.widget.CheckBox;
import android.widget.CompoundButton;

public class BreakfastCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final CustomisedMealActivity activity;
    public final CheckBox checkBox;

    public BreakfastCheckListener(CustomisedMealActivity activity, CheckBox checkBox) {

        this.activity = activity;
        this.checkBox = checkBox;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // State is read from the stored checkbox, not from the callback arguments.
        if (checkBox.isChecked()) {
            activity.selectedSlots.add("BREAKFAST");
        } else {
            // remove(int) removes by index, so the entry's position is looked up first.
            int position = activity.selectedSlots.indexOf("BREAKFAST");
            activity.selectedSlots.remove(position);
        }
    }
}
