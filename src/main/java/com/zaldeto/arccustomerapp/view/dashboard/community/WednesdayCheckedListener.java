/*
 * Keeps the Wednesday checkbox and the activity's selectedDays in step: a checked box adds
 * "WEDNESDAY" and an unchecked box removes it. The submit listener joins the collected names with
 * commas.
 */
package com.zaldeto.arccustomerapp.view.dashboard.community;

import android.widget.CheckBox;
import android.widget.CompoundButton;

public class WednesdayCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final CommunityProfileActivity activity;
    public final CheckBox checkBox;

    public WednesdayCheckedListener(CommunityProfileActivity activity, CheckBox checkBox) {
        this.activity = activity;
        this.checkBox = checkBox;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (checkBox.isChecked()) {
            activity.selectedDays.add("WEDNESDAY");
        } else {
            // The first "WEDNESDAY" is found by indexOf and removed by that index, which leaves
            // any other entries untouched.
            int index = activity.selectedDays.indexOf("WEDNESDAY");
            activity.selectedDays.remove(index);
        }
    }
}
