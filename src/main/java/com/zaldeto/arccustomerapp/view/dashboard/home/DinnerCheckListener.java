/*
 * Mirrors the dinner checkbox into the activity's shared selectedSlots list. DINNER is added when
 * the box is checked, and its first occurrence is removed when the box is unchecked.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home;

import android.widget.CheckBox;
import android.widget.CompoundButton;

public class DinnerCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final CustomisedMealActivity activity;
    public final CheckBox checkBox;

    public DinnerCheckListener(CustomisedMealActivity activity, CheckBox checkBox) {

        this.activity = activity;
        this.checkBox = checkBox;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Uses the stored checkbox's state rather than the isChecked argument.
        if (checkBox.isChecked()) {
            activity.selectedSlots.add("DINNER");
        } else {
            // Removal is by index, so the entry is located first.
            int position = activity.selectedSlots.indexOf("DINNER");
            activity.selectedSlots.remove(position);
        }
    }
}
