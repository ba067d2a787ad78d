/*
 * Scales each visible child of a RecyclerView after each scroll step, based on how far the child's
 * center lies from the list's center. A child at the center stays at full size. A child at least
 * 90% of the half-width away shrinks to 85%, with sizes in between scaled linearly. Vertical
 * scrolling gets the same treatment when the orientation is vertical.
 */
package com.zaldeto.arccustomerapp.libraries;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CenterZoomLayoutManager extends LinearLayoutManager {
    private static final float MAX_SCALE = 1f;
    private static final float MIN_SCALE = 0.85f;

    /**
     * Scrolls first so that child positions are final, then rescales. Returns 0 and scrolls
     * nothing when the orientation is vertical.
     */
    @Override public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler,
        RecyclerView.State state) {
        if (getOrientation() == HORIZONTAL) {
            float midpoint;
            int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
            midpoint = getWidth() / 2f;
            float d0 = 0.9f * midpoint;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                float childMidpoint = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f;
                float d1 =
                    Math.min(d0, Math.abs(midpoint - childMidpoint)); // distance can't be greater than d0
                // Maps distance linearly to scale. With width 1000, midpoint is 500 and d0 is 450;
                // a child centered at 725 has d1 225, giving 1 - 0.15 * 225 / 450 = 0.925.
                float scale = MAX_SCALE + (d1 - 0f) * (MIN_SCALE - MAX_SCALE) / (d0 - 0f);
                child.setScaleX(scale);
                child.setScaleY(scale);
            }
            return scrolled;
        } else {
            return 0;
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getOrientation() == VERTICAL) {
            float midpoint;
            int scrolled = super.scrollVerticallyBy(dy, recycler, state);
            midpoint = getHeight() / 2f;
            float d0 = 0.9f * midpoint;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                float childMidpoint = (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f;
                float d1 =
                    Math.min(d0, Math.abs(midpoint - childMidpoint)); // distance can't be greater than d0
                float scale = MAX_SCALE + (d1 - 0f) * (MIN_SCALE - MAX_SCALE) / (d0 - 0f);
                child.setScaleX(scale);
                child.setScaleY(scale);
            }
            return scrolled;
        } else {
            return 0;
        }
    }

    /**
     * Always lays out horizontally and unreversed; a vertical orientation only comes from a later
     * setOrientation call.
     */
    protected CenterZoomLayoutManager(android.content.Context context) {
        super(context, HORIZONTAL, false);
    }
}
