/*
 * Click handler for one goal row, holding the adapter, the row's bind-time position and its view
 * holder; onClick asks the hosting goal list screen to add that goal.
 */
package com.zaldeto.arccustomerapp.view.dashboard.general;

import android.view.View;

import com.zaldeto.arccustomerapp.R;
import com.zaldeto.arccustomerapp.view.dashboard.home.GoalListsActivity;

public class GoalItemClickListener implements View.OnClickListener {
    public final GoalListBottomSheet.GoalAdapter adapter;
    public final int position;
    public final GoalListBottomSheet.GoalAdapter.GoalViewHolder holder;

    public GoalItemClickListener(GoalListBottomSheet.GoalAdapter adapter, int position, GoalListBottomSheet.GoalAdapter.GoalViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }


    /**
     * lastAction and goalId are set on the activity before the request goes out. The row then gets a
     * tick and the sheet closes.
     */
    @Override
    public void onClick(View view) {
        GoalListBottomSheet.GoalListBottomSheetListener listener = adapter.fragment.listener;
        String goalId = adapter.goals.get(position).getGoalId();
        // The listener must be a GoalListsActivity. A host that only implements
        // GoalListBottomSheetListener, such as a parent fragment, makes this cast throw
        // ClassCastException.
        GoalListsActivity activity = (GoalListsActivity) listener;
        activity.lastAction = "add";
        activity.goalId = goalId;
        activity.fetchGoals("add", goalId, activity.page, activity.goalId);
        holder.nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.tick_icon, 0);

        adapter.fragment.dismiss();
    }
}
