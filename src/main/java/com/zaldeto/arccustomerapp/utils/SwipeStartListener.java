/*
 * First stage of a row swipe: it decides from the horizontal offset dX whether a side action is
 * revealed. If one is, it installs SwipeMoveListener on the RecyclerView and calls setRecyclable
 * with false. All swipe state is kept on the shared SwipeActionHelper owner.
 */
package com.zaldeto.arccustomerapp.utils;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SwipeStartListener implements View.OnTouchListener {

    public final SwipeActionHelper owner;
    public final float dX;
    public final Canvas canvas;
    public final RecyclerView recyclerView;
    public final RecyclerView.ViewHolder viewHolder;
    public final float dY;
    public final int actionState;
    public final boolean isActive;

    public SwipeStartListener(SwipeActionHelper owner, float dX, Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dY, int actionState, boolean isActive) {


        this.owner = owner;
        this.dX = dX;
        this.canvas = canvas;
        this.recyclerView = recyclerView;
        this.viewHolder = viewHolder;
        this.dY = dY;
        this.actionState = actionState;
        this.isActive = isActive;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // owner.isActive is true only on ACTION_UP or ACTION_CANCEL. Example: dX -450 gives
        // RIGHT_VISIBLE and dX 450 gives LEFT_VISIBLE; any dX from -300 to 300 leaves revealState
        // as it was, so nothing is installed if it was GONE.
        owner.isActive = event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP;
        if (owner.isActive) {
            if (dX < -300)
                owner.revealState = RevealState.RIGHT_VISIBLE; //revealState delete
            else if (dX > 300) {
                owner.revealState = RevealState.LEFT_VISIBLE;
            }
            if (owner.revealState != RevealState.GONE) {
                recyclerView.setOnTouchListener(new SwipeMoveListener(owner, canvas, recyclerView, viewHolder, dX, dY,
                        actionState, isActive));
                SwipeActionHelper.setRecyclable(owner, recyclerView, false);
            }
        }
        //return false so children still handle touch.
        return false;
    }
}
