/*
 * Handles the change-plan confirmation. On Yes it dismisses the dialog and switches the workout
 * days screen to its empty state, hiding the plan list, the title, the option and reminder icons,
 * the note and the PDF label.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout;

import android.content.DialogInterface;

import com.zaldeto.arccustomerapp.utils.AppUtils;

public class WorkoutDaysPlanChangeListener implements DialogInterface.OnClickListener {

    public final WorkoutDaysMenuListener holder;

    public WorkoutDaysPlanChangeListener(WorkoutDaysMenuListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (i==DialogInterface.BUTTON_POSITIVE) {
            dialogInterface.dismiss();
            // The activity is reached through the menu listener's own holder field. Only view
            // visibility changes here, and no request is sent.
            AppUtils.showViews(holder.holder.emptyLayout);
            AppUtils.hideViews(holder.holder.workoutDaysRecycler, holder.holder.navBarTitle,
                    holder.holder.optionsImage, holder.holder.reminderImage, holder.holder.noteLayout, holder.holder.planPdfLabel);

        } else {
            dialogInterface.dismiss();
        }
    }
}
