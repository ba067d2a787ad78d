/*
 * Handles the buttons of the delete-confirmation dialog. The positive button takes the adapter's
 * ActionListener as a ChallengeBoardActivity, shows a wait dialog, hands the captured post's id to
 * that activity and asks it to delete the post. Any other button only dismisses the dialog.
 */
package com.zaldeto.arccustomerapp.view.dashboard.challenges.adapter;

import android.content.DialogInterface;

import com.zaldeto.arccustomerapp.model.challenges.ChallengeBoard;
import com.zaldeto.arccustomerapp.utils.AppLog;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.view.dashboard.challenges.ChallengeBoardActivity;

import java.util.Objects;

public class DeletePostClickListener implements DialogInterface.OnClickListener {
    public final ChallengeBoard board;
    public final ChallengeDeleteClickListener parent;

    public DeletePostClickListener(ChallengeDeleteClickListener parent, ChallengeBoard board) {
        this.parent = parent;
        this.board = board;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {

            ChallengeBoardAdapter.ActionListener listener = parent.adapter.actionListener;
            String postId = board.getPostId();
            // The cast expects the adapter to have been built with a ChallengeBoardActivity as its
            // listener; any other type throws ClassCastException here, outside the try.
            ChallengeBoardActivity activity = (ChallengeBoardActivity) listener;
            // A null listener fails here, before the wait dialog is shown.
            Objects.requireNonNull(activity);
            AppUtils.showWaitDialog(activity);
            try {
                // The activity reads postId, so it is set before deleteChallengePost is
                // called.
                activity.postId = postId;
                activity.deleteChallengePost();
            } catch (Exception e) {
                AppLog.logError(e.getLocalizedMessage());
            }
        } else
            dialog.dismiss();
    }
}
