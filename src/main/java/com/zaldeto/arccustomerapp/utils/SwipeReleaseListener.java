package com.zaldeto.arccustomerapp.utils;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldeto.arccustomerapp.view.dashboard.home.GoalListsActivity;

/**
 * Closes an open row on the next lift. If that lift lands inside the owner's bounds, it runs the
 * action for the open side.
 */
public class SwipeReleaseListener implements View.OnTouchListener {

    public final SwipeActionHelper owner;
    public final Canvas canvas;
    public final RecyclerView recyclerView;
    public final RecyclerView.ViewHolder viewHolder;
    public final float dX;
    public final int actionState;
    public final boolean isActive;

    public SwipeReleaseListener(SwipeActionHelper owner, Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, int actionState, boolean isActive) {

        this.owner = owner;
        this.canvas = canvas;
        this.recyclerView = recyclerView;
        this.viewHolder = viewHolder;
        this.dX = dX;
        this.actionState = actionState;
        this.isActive = isActive;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only a lift acts here; press and move events pass through.
        if (event.getAction() == MotionEvent.ACTION_UP) {

            // First, draw the view into the initial position.
            SwipeActionHelper.drawSwipe(owner, canvas, recyclerView, viewHolder, 0, dX, actionState, isActive);

            // Restore the default touch handling and mark the swipe as inactive.
            recyclerView.setOnTouchListener(new NoOpTouchListener(this));
            SwipeActionHelper.setRecyclable(owner, recyclerView, true);
            owner.isActive = false;


            // The action runs only when a callback is set, bounds are known, and the lift point
            // falls inside those bounds.
            if (owner.callback != null && owner.bounds != null && owner.bounds.contains(event.getX(), event.getY())) {
                if (owner.revealState == RevealState.LEFT_VISIBLE) {
                    // The left action has no handler.
                    viewHolder.getAdapterPosition();
                }
                else if (owner.revealState == RevealState.RIGHT_VISIBLE){
                    // The row must still be bound to the adapter, because its position indexes
                    // the activity's goals directly.
                    int itemPostition = viewHolder.getAdapterPosition();
                    if (itemPostition != RecyclerView.NO_POSITION) {
                    // Delete the goal at the swiped position.
                    GoalListsActivity activity = ((GoalListsActivity.GoalSwipeCallback) owner.callback).activity;
                    activity.lastAction = "delete";
                    activity.goalId = activity.goals.get(itemPostition).getRecoredId();
                    activity.fetchGoals(activity.lastAction, activity.goalName, activity.page, activity.goalId);
                    }
                }
            }

            // Reset the swipe state.
            owner.revealState = RevealState.GONE;
            owner.activeView = null;
        }
        return false;
    }
}
