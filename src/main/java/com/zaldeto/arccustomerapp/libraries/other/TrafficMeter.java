/*
 * Draws a line through queued values and blends it from one point list to another as
 * animationProgress moves from 0 to 1. buildPoints turns values into view coordinates from the
 * current size and padding. Callers hold its results in previousPoints and currentPoints, then
 * call setAnimationProgress, whose invalidate brings onDraw. buildPoints reads getWidth and
 * getHeight, so it returns zero-width points if called before layout. Nothing here trims values to
 * maxSize or rebuilds the points, so callers do both.
 */
package com.zaldeto.arccustomerapp.libraries.other;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * The gym traffic "snake": a line through the last maxSize meter values (minValue..maxValue),
 * drawn across the view. When a value is added the caller keeps the old shape (previousPoints),
 * builds the new one (currentPoints) and animates animationProgress from 0 to 1 between them.
 */
public class TrafficMeter extends View {
    /**
     * Values map linearly into this range and the fraction is not clamped, so a value outside it
     * lands above or below the padded area.
     */
    public float minValue = 0;
    public float maxValue = 100;
    /**
     * Sets the spacing rather than the count: the width is split into maxSize - 1 gaps. With
     * maxSize 10 and a width of 900 px, the points sit 100 px apart. Any queued values beyond
     * maxSize run past the right edge.
     */
    public int maxSize = 10;
    public long animationDuration = 500;
    public Queue<Float> values = new LinkedList<>();
    public List<PointF> previousPoints = new ArrayList<>();
    public List<PointF> currentPoints = new ArrayList<>();
    /**
     * Starts at 1, so a draw before any animation shows currentPoints without blending.
     */
    public float animationProgress = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TrafficMeter(Context context) {
        super(context);
        init();
    }

    public TrafficMeter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint.setStyle(Paint.Style.STROKE);
        // Converts 4 dp to pixels; at a density of 2 the stroke is 8 px wide.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.GRAY);
    }

    public void setStrokeColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setAnimationProgress(float animationProgress) {
        this.animationProgress = animationProgress;
        invalidate();
    }

    /** The current values as points across the view, spaced evenly, higher values nearer the top. */
    public List<PointF> buildPoints() {
        List<PointF> points = new ArrayList<>();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // A maxSize of 1 or less gives a step of 0, so every point shares the left x and there is
        // no division by zero.
        float step = maxSize > 1 ? width / (maxSize - 1) : 0;
        int index = 0;
        for (Float value : values) {
            // If maxValue is not above minValue, the fraction is 0 and every point sits on the
            // bottom edge. With the range 0..100, a value of 25 gives 0.25.
            float fraction = maxValue > minValue ? (value - minValue) / (maxValue - minValue) : 0;
            // Canvas y grows downward, so 1 - fraction puts high values near the top. A fraction
            // of 0.25 lands three quarters of the way down the padded height.
            points.add(new PointF(getPaddingLeft() + index * step, getPaddingTop() + height * (1 - fraction)));
            index++;
        }
        return points;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A path needs at least two points to draw a visible segment, so an empty or single-value
        // meter draws nothing.
        if (currentPoints.size() < 2) {
            return;
        }
        Path path = new Path();
        for (int i = 0; i < currentPoints.size(); i++) {
            PointF to = currentPoints.get(i);
            // A point with no earlier counterpart, such as a newly appended value, starts at its
            // final spot, so it appears in place instead of sliding in.
            PointF from = i < previousPoints.size() ? previousPoints.get(i) : to;
            // Linear blend: from.x 0, to.x 100 and progress 0.5 give x 50.
            float x = from.x + (to.x - from.x) * animationProgress;
            float y = from.y + (to.y - from.y) * animationProgress;
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        canvas.drawPath(path, paint);
    }
}
