/*
 * Handles the answer to the task confirmation dialog. The adapter's click listener is cast to
 * ChallengeBoardActivity, so the host must be that activity, and the task id is written into its
 * taskId field before trackChallengeTask runs, because that call takes no argument and reads the
 * id from the activity.
 */
package com.zaldeto.arccustomerapp.view.dashboard.challenges.adapter;

import android.content.DialogInterface;

import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.view.dashboard.challenges.ChallengeBoardActivity;

/**
 * Dialog handler for confirming a task. The positive button updates the holder's task through
 * ChallengeBoardActivity.trackChallengeTask, and any other button just dismisses.
 */
public class ChallengeConfirmClickListener implements DialogInterface.OnClickListener {
    public final TaskClickListener holder;

    public ChallengeConfirmClickListener(TaskClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (i == DialogInterface.BUTTON_POSITIVE) {
            // A null or empty task id skips tracking entirely, and the positive button then does
            // nothing more.
            if (holder.task.getTaskId() != null &&
                    !holder.task.getTaskId().equalsIgnoreCase("")) {
                ChallengeTaskAdapter.OnTaskClickListener listener = holder.adapter.clickListener;
                String taskId = holder.task.getTaskId();
                ChallengeBoardActivity activity = (ChallengeBoardActivity) listener;
                try {
                    activity.taskId = taskId;
                    activity.trackChallengeTask();
                } catch (Exception e) {
                    AppLog.logError(e.getLocalizedMessage());
                }
            }
        } else dialogInterface.dismiss();
    }
}
