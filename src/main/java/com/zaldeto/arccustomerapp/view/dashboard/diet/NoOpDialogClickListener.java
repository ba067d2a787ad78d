/*
 * Dialog button handler that does nothing; the owner passed to its constructor is not kept.
 */
package com.zaldeto.arccustomerapp.view.dashboard.diet;

import android.content.DialogInterface;

public class NoOpDialogClickListener implements DialogInterface.OnClickListener {

    public NoOpDialogClickListener(DietPlanActivity.DietPlanEmptyDialog owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
