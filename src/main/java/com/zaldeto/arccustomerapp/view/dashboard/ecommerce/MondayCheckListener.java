/*
 * Keeps the subscribing activity's selectedDays list in step with the Monday checkbox: checking it
 * adds "MONDAY", unchecking it removes the first "MONDAY" entry.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ecommerce;

import android.widget.CheckBox;
import android.widget.CompoundButton;

public class MondayCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final EcommerceSubscribeProductActivity activity;
    public final CheckBox dayCheckBox;
    public MondayCheckListener(EcommerceSubscribeProductActivity activity, CheckBox dayCheckBox) {
        this.activity = activity;
        this.dayCheckBox = dayCheckBox;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The state is read from the stored checkbox, not from the isChecked argument.
        if (dayCheckBox.isChecked()) {
            activity.selectedDays.add("MONDAY");
        } else {
            // indexOf gives the first match and remove(int) deletes at that position, so one entry
            // goes per uncheck.
            int pos = activity.selectedDays.indexOf("MONDAY");
            activity.selectedDays.remove(pos);
        }
    }
}
