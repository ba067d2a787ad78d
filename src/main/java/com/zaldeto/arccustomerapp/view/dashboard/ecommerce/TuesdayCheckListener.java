/*
 * Keeps the subscribing activity's selectedDays list in step with the Tuesday checkbox: checking
 * it adds "TUESDAY", unchecking it removes the first "TUESDAY" entry.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ecommerce;

import android.widget.CheckBox;
import android.widget.CompoundButton;

public class TuesdayCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final EcommerceSubscribeProductActivity activity;
    public final CheckBox dayCheckBox;
    public TuesdayCheckListener(EcommerceSubscribeProductActivity activity, CheckBox dayCheckBox) {
        this.activity = activity;
        this.dayCheckBox = dayCheckBox;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The state is read from the stored checkbox, not from the isChecked argument.
        if (dayCheckBox.isChecked()) {
            activity.selectedDays.add("TUESDAY");
        } else {
            // indexOf gives the first match and remove(int) deletes at that position, so one entry
            // goes per uncheck.
            int pos = activity.selectedDays.indexOf("TUESDAY");
            activity.selectedDays.remove(pos);
        }
    }
}
