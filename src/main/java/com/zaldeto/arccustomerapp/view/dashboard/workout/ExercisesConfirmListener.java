/*
 * Checks the user out of the current challenge task when the dialog is answered. It sends a
 * checkout with the current time, the challenge id and the task id through a repository tagged
 * with this class's name, then shows a wait dialog.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout;

import android.content.DialogInterface;

import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.viewModel.fitnesscenter.bo.FitnessCenterRepository;

public class ExercisesConfirmListener implements DialogInterface.OnClickListener {
    public final ExercisesActivity holder;

    public ExercisesConfirmListener(ExercisesActivity holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        FitnessCenterRepository repo = new FitnessCenterRepository(holder, ExercisesConfirmListener.class.getName());
        repo.checkout(AppUtils.getCurrentTime(), holder.challengeId, holder.taskId);
        AppUtils.showWaitDialog(holder);
    }
}
