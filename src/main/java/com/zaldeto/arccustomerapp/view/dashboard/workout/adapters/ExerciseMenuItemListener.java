/*
 * Acts on a pick in an exercise's popup menu. Edit opens the add-exercise sheet on
 * ExercisesActivity for the stored index. Delete shows a confirmation dialog whose handler,
 * RemoveExerciseListener, reads this listener's index and adapter.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.utils.AppUtils;
import com.zaldeto.arccustomerapp.view.dashboard.workout.ExercisesActivity;

public class ExerciseMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final ExerciseOptionsClickListener holder;
    public final int position;

    public ExerciseMenuItemListener(ExerciseOptionsClickListener holder, int pos) {
        this.holder = holder;
        this.position = pos;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.edit:
                ((ExercisesActivity) holder.holder.actionListener).showAddExerciseSheet(this.position);
                break;
            case R.id.delete:
                AppUtils.showConfirmDialog(holder.holder.context, "Are you sure you want to remove this exercise?", "Remove Exercise", "Yes", "No", new RemoveExerciseListener(this));
                break;
        }
        // Returns false for every item, so the menu click is reported as not consumed.
        return false;
    }
}
