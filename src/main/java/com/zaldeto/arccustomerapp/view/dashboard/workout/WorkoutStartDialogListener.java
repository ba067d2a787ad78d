/*
 * Handles a click in the confirmation dialog that the start button shows when replacing today's
 * planned workout. It starts exercises for the fragment's current body-part selection.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout;

import android.content.DialogInterface;

import com.zaldeto.arccustomerapp.R;

public class WorkoutStartDialogListener implements DialogInterface.OnClickListener {

    public final WorkoutBodyPartFragment.WorkoutStartClickListener clickListener;

    public WorkoutStartDialogListener (WorkoutBodyPartFragment.WorkoutStartClickListener clickListener){
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // makeSilentCall is worked out again from the button text at click time rather than taken
        // from the earlier click. The dialog button index is not used.
        boolean makeSilentCall = clickListener.fragment.startWoButton.getText().toString().equals(clickListener.fragment.getResources().getString(R.string.lbl_workout_start));
        WorkoutBodyPartFragment.startExercises(clickListener.fragment, makeSilentCall, clickListener.fragment.selectedIds, clickListener.fragment.selectedTitle, true);
    }

}
