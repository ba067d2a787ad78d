/*
 * Second stage of a row swipe: SwipeStartListener installs it on the RecyclerView once an action
 * is revealed. It waits for the next ACTION_DOWN and then hands the swipe to SwipeReleaseListener,
 * which acts on the following ACTION_UP.
 */
package com.zaldeto.arccustomerapp.utils;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SwipeMoveListener implements View.OnTouchListener {

    public final SwipeActionHelper owner;
    public final Canvas canvas;
    public final RecyclerView recyclerView;
    public final RecyclerView.ViewHolder viewHolder;
    public final float dX;
    public final float dY;
    public final int actionState;
    public final boolean isActive;

    public SwipeMoveListener(SwipeActionHelper owner, Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isActive) {

        this.owner = owner;
        this.canvas = canvas;
        this.recyclerView = recyclerView;
        this.viewHolder = viewHolder;
        this.dX = dX;
        this.dY = dY;
        this.actionState = actionState;
        this.isActive = isActive;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Replacing the RecyclerView's listener means this listener acts only once; later
            // events, including the ACTION_UP, reach the release listener instead.
            recyclerView.setOnTouchListener(new SwipeReleaseListener(owner, canvas, recyclerView, viewHolder, dY, actionState, isActive));
        }
        //return false so children still handle touch.
        return false;
    }
}
