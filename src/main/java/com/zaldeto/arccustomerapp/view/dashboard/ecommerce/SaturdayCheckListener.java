/*
 * Checkbox callback that keeps the activity's shared selectedDays list in step with the Saturday
 * box, adding "SATURDAY" when it is ticked and removing one "SATURDAY" entry when it is cleared.
 */
package com.zaldeto.arccustomerapp.view.dashboard.ecommerce;

import android.widget.CheckBox;
import android.widget.CompoundButton;

public class SaturdayCheckListener implements CompoundButton.OnCheckedChangeListener{
    public final EcommerceSubscribeProductActivity activity;
    public final CheckBox checkBox;

    public SaturdayCheckListener(EcommerceSubscribeProductActivity activity, CheckBox checkBox) {
        this.activity = activity;
        this.checkBox = checkBox;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (checkBox.isChecked()){
            activity.selectedDays.add("SATURDAY");
        }else {
            // The entry must already be present: indexOf gives -1 when it is absent, and
            // remove(-1) then throws.
            int index= activity.selectedDays.indexOf("SATURDAY");
            activity.selectedDays.remove(index);
        }
    }
}
