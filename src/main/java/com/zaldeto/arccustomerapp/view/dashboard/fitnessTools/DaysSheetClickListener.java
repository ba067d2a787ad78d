/*
 * Opens the activity-level bottom sheet from ToolActivity after asking the window to keep the soft
 * keyboard hidden.
 */
package com.zaldeto.arccustomerapp.view.dashboard.fitnessTools;

import android.view.View;
import android.view.WindowManager;

import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.view.dashboard.fitnessTools.fragments.ActivityLevelBottomSheet;

public class DaysSheetClickListener implements View.OnClickListener {

    public final ToolActivity activity;

    public DaysSheetClickListener(ToolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The soft-input change is best effort; a failure is logged and the sheet still opens.
        try {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        } catch (Exception e) {
            AppLog.logDebug(e.getLocalizedMessage());
        }
        // "DAYS_SHEET" is the fragment tag under which the sheet is shown.
        ActivityLevelBottomSheet.newInstance().show(activity.getSupportFragmentManager(), "DAYS_SHEET");
    }
}
