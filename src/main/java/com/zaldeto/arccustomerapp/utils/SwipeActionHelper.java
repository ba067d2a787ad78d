package com.zaldeto.arccustomerapp.utils;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swipe-to-reveal for list rows: a left swipe past the threshold holds the row open on its
 * action area (the list draws it and sets bounds), and the next tap inside the bounds runs the
 * action through the callback. The touch listeners SwipeStartListener, SwipeMoveListener and
 * SwipeReleaseListener drive the open/close steps.
 */
public class SwipeActionHelper extends ItemTouchHelper.Callback {
    /** How far (px) an open row stays moved, the width of its action area. */
    public static final float REVEAL_WIDTH = 280;

    public final SwipeCallback callback;
    public RecyclerView.ViewHolder viewHolder;
    public View activeView;
    /** The action area of the open row, in list coordinates; null while no row is open. */
    public RectF bounds;
    public RevealState revealState = RevealState.GONE;
    /** Set when the finger lifts, so the swipe settles back instead of removing the row. */
    public boolean isActive;

    public SwipeActionHelper(SwipeCallback callback) {
        this.callback = callback;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public int convertToAbsoluteDirection(int flags, int layoutDirection) {
        if (isActive) {
            isActive = false;
            return 0;
        }
        return super.convertToAbsoluteDirection(flags, layoutDirection);
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            if (revealState != RevealState.GONE) {
                // An open row stays moved by the width of its action area.
                if (revealState == RevealState.RIGHT_VISIBLE) dX = Math.min(dX, -REVEAL_WIDTH);
                if (revealState == RevealState.LEFT_VISIBLE) dX = Math.max(dX, REVEAL_WIDTH);
                drawSwipe(this, c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            } else {
                recyclerView.setOnTouchListener(new SwipeStartListener(this, dX, c, recyclerView, viewHolder, dY, actionState, isCurrentlyActive));
            }
        }
        if (revealState == RevealState.GONE) {
            drawSwipe(this, c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
        this.viewHolder = viewHolder;
        this.activeView = viewHolder.itemView;
    }

    /** Draws the row moved by dX, as ItemTouchHelper does by default. */
    public static void drawSwipe(SwipeActionHelper owner, Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        getDefaultUIUtil().onDraw(c, recyclerView, viewHolder.itemView, dX, dY, actionState, isCurrentlyActive);
    }

    /** Keeps every shown row bound (false) while one is held open, so it is not recycled. */
    public static void setRecyclable(SwipeActionHelper owner, RecyclerView recyclerView, boolean recyclable) {
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            recyclerView.getChildViewHolder(recyclerView.getChildAt(i)).setIsRecyclable(recyclable);
        }
    }
}
