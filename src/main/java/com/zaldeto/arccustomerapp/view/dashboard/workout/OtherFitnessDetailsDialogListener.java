/*
 * Checks the user out from the other-fitness details screen when the dialog is answered. It sends
 * a checkout with the current time through a repository tagged with this class's name, then shows
 * a wait dialog.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout;

import android.content.DialogInterface;

import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo.FitnessCenterRepository;

public class OtherFitnessDetailsDialogListener implements DialogInterface.OnClickListener {
    public final OtherFitnessDetailsActivity holder;

    public OtherFitnessDetailsDialogListener(OtherFitnessDetailsActivity holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        FitnessCenterRepository repo = new FitnessCenterRepository(holder, OtherFitnessDetailsDialogListener.class.getName());
        // The challenge and task ids are sent as empty strings here, unlike the exercises
        // checkout.
        repo.checkout(AppUtils.getCurrentTime(), "", "");
        AppUtils.showWaitDialog(holder);
    }
}
