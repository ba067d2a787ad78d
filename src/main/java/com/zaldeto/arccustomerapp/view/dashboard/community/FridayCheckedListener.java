/*
 * Keeps the activity's selectedDays in step with the Friday checkbox: checking adds "FRIDAY" and
 * unchecking removes one entry. The state is read from the stored checkbox, not from the
 * callback's boolean.
 */
package com.zaldeto.arccustomerapp.view.dashboard.community;

import android.widget.CheckBox;
import android.widget.CompoundButton;

public class FridayCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final CommunityProfileActivity activity;
    public final CheckBox checkBox;

    public FridayCheckedListener(CommunityProfileActivity activity, CheckBox checkBox) {
        this.activity = activity;
        this.checkBox = checkBox;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

        if (checkBox.isChecked()) {
            activity.selectedDays.add("FRIDAY");
        } else {
            // Removal by index takes out only the first matching entry.
            int index = activity.selectedDays.indexOf("FRIDAY");
            activity.selectedDays.remove(index);
        }
    }
}
