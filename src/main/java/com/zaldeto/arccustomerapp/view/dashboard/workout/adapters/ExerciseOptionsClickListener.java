/*
 * Shows a popup menu anchored on the row's more-options button. The menu is chosen by the
 * exercise's isSingleExercise value, and item picks go to ExerciseMenuItemListener with the index
 * from the clicked view's tag.
 */
package com.zaldeto.arccustomerapp.view.dashboard.workout.adapters;

import android.view.View;
import android.widget.PopupMenu;

import com.zaldeto.arccustomerapp.R;

public class ExerciseOptionsClickListener implements View.OnClickListener {
    public final ExerciseListAdapter holder;
    public final ExerciseListAdapter.ExerciseViewHolder viewHolder;

    public ExerciseOptionsClickListener(ExerciseListAdapter adapter, ExerciseListAdapter.ExerciseViewHolder holder) {
        this.holder = adapter;
        this.viewHolder = holder;
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        PopupMenu popupMenu = new PopupMenu(holder.context, viewHolder.moreOptionsButton);
        // Only the string "0" selects delete_menu. A null or any other value selects
        // food_item_list_menu.
        if (holder.workouts.get(position).getIsSingleExercise() != null && holder.workouts.get(position).getIsSingleExercise().equals("0"))
            popupMenu.inflate(R.menu.delete_menu);
        else
            popupMenu.inflate(R.menu.food_item_list_menu);
        popupMenu.setOnMenuItemClickListener(new ExerciseMenuItemListener(this, position));
        popupMenu.show();
    }
}
