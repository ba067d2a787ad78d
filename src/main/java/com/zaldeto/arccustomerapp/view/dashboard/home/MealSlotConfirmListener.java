/*
 * Confirms the meal slot choice. With at least one slot selected, it writes the slots comma-joined
 * into the activity's slot text and closes the dialog. Otherwise it shows an error toast and
 * leaves the dialog open.
 */
package com.zaldeto.arccustomerapp.view.dashboard.home;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.zaldeto.arccustomerapp.utils.AppUtils;

public class MealSlotConfirmListener implements View.OnClickListener {
    public final CustomisedMealActivity activity;
    public final AlertDialog dialog;

    public MealSlotConfirmListener(CustomisedMealActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedSlots != null && activity.selectedSlots.size() > 0) {
            // Joined in selection order; picking LUNCH and then BREAKFAST shows "LUNCH,
            // BREAKFAST".
            activity.selectSlotText.setText(TextUtils.join(", ", activity.selectedSlots));
            dialog.dismiss();
        } else {
            AppUtils.showErrorToast(activity, "Please select slot!");
        }
    }
}
