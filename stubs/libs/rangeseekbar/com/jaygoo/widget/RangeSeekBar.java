// Stand-in for RangeSeekBar (not served by any registry): a bar with two thumbs that choose a
// range [left, right] inside [min, max], at least the minimum interval apart. Setting the range
// or dragging a thumb tells the OnRangeChangedListener.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.DecimalFormat;

/**
 * Draws a bar with two thumbs on a Canvas and moves the thumb nearer to a touch. setRange,
 * setProgress and dragging all clamp the thumbs into [min, max], at least minInterval apart, and
 * then report the range to the listener.
 */
public class RangeSeekBar extends View {

    private final SeekBar leftSeekBar = new SeekBar();
    private final SeekBar rightSeekBar = new SeekBar();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private float minValue = 0f;
    private float maxValue = 100f;
    private float minInterval = 0f;
    private DecimalFormat indicatorFormat;
    private CharSequence[] tickMarkTexts;
    private OnRangeChangedListener listener;
    private SeekBar dragged;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    /**
     * The attributes go only to View; the library reads its own range, mode and colour attributes
     * from them, but this stub reads none, so the range must be set in code.
     */
    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setTextSize(12 * density);
        leftSeekBar.progress = minValue;
        rightSeekBar.progress = maxValue;
    }

    public void setRange(float min, float max, float minInterval) {
        if (max <= min) {
            throw new IllegalArgumentException("setRange() max must be greater than min ! #max:" + max + " #min:" + min);
        }
        this.minValue = min;
        this.maxValue = max;
        // The library throws when minInterval is negative or not less than max - min, but this
        // stub clamps it into [0, max - min]. For example, range 0..10 with interval 15 gives
        // interval 10, which pins the thumbs at 0 and 10.
        this.minInterval = Math.max(0f, Math.min(minInterval, max - min));
        setProgress(leftSeekBar.progress, rightSeekBar.progress);
    }

    public float getMinInterval() {
        return minInterval;
    }

    public void setProgress(float leftValue, float rightValue) {
        float left = Math.max(minValue, Math.min(leftValue, maxValue - minInterval));
        float right = Math.min(maxValue, Math.max(rightValue, left + minInterval));
        leftSeekBar.progress = left;
        rightSeekBar.progress = right;
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, left, right, false);
        }
    }

    public SeekBar getLeftSeekBar() {
        return leftSeekBar;
    }

    public SeekBar getRightSeekBar() {
        return rightSeekBar;
    }

    public void setIndicatorTextDecimalFormat(String formatPattern) {
        indicatorFormat = new DecimalFormat(formatPattern);
        invalidate();
    }

    public void setTickMarkTextArray(CharSequence[] tickMarkTextArray) {
        tickMarkTexts = tickMarkTextArray;
        invalidate();
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    private float thumbRadius() {
        return 10 * density;
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius();
    }

    private float trackWidth() {
        return Math.max(1f, getWidth() - getPaddingRight() - thumbRadius() - trackLeft());
    }

    private float xOf(float value) {
        return trackLeft() + (value - minValue) / (maxValue - minValue) * trackWidth();
    }

    private float valueAt(float x) {
        float fraction = Math.max(0f, Math.min(1f, (x - trackLeft()) / trackWidth()));
        return minValue + fraction * (maxValue - minValue);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (4 * thumbRadius() + 2 * paint.getTextSize()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getPaddingTop() + paint.getTextSize() + 2 * thumbRadius();
        float left = xOf(leftSeekBar.progress);
        float right = xOf(rightSeekBar.progress);
        paint.setStrokeWidth(3 * density);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(trackLeft(), cy, trackLeft() + trackWidth(), cy, paint);
        paint.setColor(Color.parseColor("#00A4FF"));
        canvas.drawLine(left, cy, right, cy, paint);
        canvas.drawCircle(left, cy, thumbRadius(), paint);
        canvas.drawCircle(right, cy, thumbRadius(), paint);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        if (indicatorFormat != null) {
            float textY = cy - thumbRadius() - 4 * density;
            canvas.drawText(indicatorFormat.format(leftSeekBar.progress), left, textY, paint);
            canvas.drawText(indicatorFormat.format(rightSeekBar.progress), right, textY, paint);
        }
        if (tickMarkTexts != null && tickMarkTexts.length > 0) {
            float textY = cy + thumbRadius() + paint.getTextSize() + 4 * density;
            for (int i = 0; i < tickMarkTexts.length; i++) {
                float x = tickMarkTexts.length == 1 ? trackLeft()
                        : trackLeft() + trackWidth() * i / (tickMarkTexts.length - 1);
                canvas.drawText(String.valueOf(tickMarkTexts[i]), x, textY, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float x = event.getX();
                dragged = Math.abs(x - xOf(leftSeekBar.progress)) <= Math.abs(x - xOf(rightSeekBar.progress))
                        ? leftSeekBar : rightSeekBar;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onStartTrackingTouch(this, dragged == leftSeekBar);
                }
                moveDragged(x);
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                if (dragged != null) {
                    moveDragged(event.getX());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragged != null) {
                    boolean isLeft = dragged == leftSeekBar;
                    dragged = null;
                    if (listener != null) {
                        listener.onStopTrackingTouch(this, isLeft);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveDragged(float x) {
        float value = valueAt(x);
        if (dragged == leftSeekBar) {
            leftSeekBar.progress = Math.max(minValue, Math.min(value, rightSeekBar.progress - minInterval));
        } else {
            rightSeekBar.progress = Math.min(maxValue, Math.max(value, leftSeekBar.progress + minInterval));
        }
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, leftSeekBar.progress, rightSeekBar.progress, true);
        }
    }
}
