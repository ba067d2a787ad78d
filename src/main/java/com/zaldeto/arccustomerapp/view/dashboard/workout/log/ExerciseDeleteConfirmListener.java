/*
 * Dialog callback that deletes the set whose id is held in the activity's recordId, then shows the
 * app's wait dialog.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.log;

import android.content.DialogInterface;

import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.viewModel.workout.service.WorkoutRepository;

public class ExerciseDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final ExerciseLogActivity.ExerciseLogDeleteHolder holder;
    public ExerciseDeleteConfirmListener(ExerciseLogActivity.ExerciseLogDeleteHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ExerciseLogActivity activity = holder.activity;
        String recordId = activity.recordId;
        // The repository is built from the activity plus its class name, the same pairing
        // SetDeleteConfirmListener uses for LogWOActivity.
        new WorkoutRepository(activity, activity.getClass().getName()).deleteSet(recordId);
        AppUtils.showWaitDialog(activity);
    }
}
