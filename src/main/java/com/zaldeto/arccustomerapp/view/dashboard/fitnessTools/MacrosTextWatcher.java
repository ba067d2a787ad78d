package com.zaldeto.arccustomerapp.view.dashboard.fitnessTools;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Recomputes macros from the calorie field on every edit.
 */
public class MacrosTextWatcher implements TextWatcher {

    public final MacrosCalculatorActivity activity;

    public MacrosTextWatcher(MacrosCalculatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty, zero or negative input resets the macros. Calories is only overwritten by
        // positive values. Text that does not parse as a double resets the macros.
        if (TextUtils.isEmpty(s)) {
            activity.resetMacros();
        } else {
            try {
                if (Double.parseDouble(String.valueOf(s)) > 0) {
                    activity.calories = Double.parseDouble(String.valueOf(s));
                    activity.updateMacros();
                } else {
                    activity.resetMacros();
                }
            } catch (NumberFormatException e) {
                activity.resetMacros();
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
