// Stand-in for the Ticker library's TickerView (not served by any registry): holds a list of
// child views and shows them one at a time, each sliding in by the displacement, in turn.
package com.vinay.ticker.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class TickerView extends FrameLayout {

    private static final long SHOW_MILLIS = 3000L;

    private final List<View> childViews = new ArrayList<>();
    private int displacement;
    private int current;
    private boolean running;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!running || childViews.isEmpty()) {
                return;
            }
            show((current + 1) % childViews.size());
            postDelayed(this, SHOW_MILLIS);
        }
    };

    public TickerView(Context context) {
        super(context);
    }

    public TickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Replaces the children with the given views (an empty list clears the ticker). */
    public void setChildViews(List<View> views) {
        stopTicker();
        childViews.clear();
        removeAllViews();
        if (views != null) {
            for (View view : views) {
                addChildView(view);
            }
        }
    }

    public void addChildView(View view) {
        childViews.add(view);
        addView(view);
        view.setVisibility(childViews.size() == 1 ? VISIBLE : GONE);
    }

    /** Distance in pixels that each child slides up by when it comes in. */
    public void setDisplacement(int displacement) {
        this.displacement = displacement;
    }

    public void startTicker() {
        removeCallbacks(next);
        if (childViews.isEmpty()) {
            return;
        }
        running = true;
        show(0);
        if (childViews.size() > 1) {
            postDelayed(next, SHOW_MILLIS);
        }
    }

    private void stopTicker() {
        running = false;
        removeCallbacks(next);
    }

    private void show(int index) {
        current = index;
        for (int i = 0; i < childViews.size(); i++) {
            childViews.get(i).setVisibility(i == index ? VISIBLE : GONE);
        }
        View shown = childViews.get(index);
        shown.setTranslationY(displacement);
        shown.animate().translationY(0f).setDuration(300L).start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(next);
        if (running && childViews.size() > 1) {
            postDelayed(next, SHOW_MILLIS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
