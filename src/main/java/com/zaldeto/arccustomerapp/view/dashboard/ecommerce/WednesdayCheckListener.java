/*
 * Keeps the subscribing activity's selectedDays list in step with the Wednesday checkbox: checking
 * it adds "WEDNESDAY", unchecking it removes the first "WEDNESDAY" entry.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ecommerce;

import android.widget.CheckBox;
import android.widget.CompoundButton;

public class WednesdayCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final EcommerceSubscribeProductActivity activity;
    public final CheckBox dayCheckBox;
    public WednesdayCheckListener(EcommerceSubscribeProductActivity activity, CheckBox dayCheckBox) {
        this.activity = activity;
        this.dayCheckBox = dayCheckBox;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The state is read from the stored checkbox, not from the isChecked argument.
        if (dayCheckBox.isChecked()) {
            activity.selectedDays.add("WEDNESDAY");
        } else {
            // indexOf gives the first match and remove(int) deletes at that position, so only one
            // entry is removed per uncheck.
            int pos = activity.selectedDays.indexOf("WEDNESDAY");
            activity.selectedDays.remove(pos);
        }
    }
}
