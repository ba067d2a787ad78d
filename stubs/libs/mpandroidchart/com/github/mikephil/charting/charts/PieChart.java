// Stand-in for MPAndroidChart v2.x (no registry serves it): a pie (a ring, with its hole) starting at the top and
// running clockwise. Each slice shows its value (as a percentage of the total when percent values are on) and
// its x label; the centre text sits in the hole. A tap on a slice selects it and pulls it out a little.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

/**
 * Draws the data's one set as a ring. Slices are swept clockwise from the top in proportion to
 * each entry's absolute value. A translucent ring and a white hole are then painted over them,
 * followed by each slice's value and label text and the centred lines of the centre text. Taps are
 * measured against the circle kept from the last draw, so a tap before the first draw finds an
 * empty circle and selects nothing.
 */
public class PieChart extends Chart<PieData> {
    private static final float START_ANGLE = 270f;

    private CharSequence centerText = "";
    private float centerTextSize = 12f;
    private Typeface centerTextTypeface;
    private boolean usePercentValues = false;
    private float holeRadiusPercent = 50f;
    private float transparentCircleRadiusPercent = 55f;
    protected boolean drawSlicesUnderHole = false;
    protected boolean rotationEnabled = true;
    private final RectF circle = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    /** Size in dp. */
    public void setCenterTextSize(float size) {
        centerTextSize = size;
        invalidate();
    }

    public void setCenterTextTypeface(Typeface typeface) {
        centerTextTypeface = typeface;
        invalidate();
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
        invalidate();
    }

    /** Radius of the translucent ring around the hole, in percent of the pie's radius. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadiusPercent = percent;
        invalidate();
    }

    /** Stored only: the stand-in's hole always covers the slices' inner part. */
    public void setDrawSlicesUnderHole(boolean enabled) {
        drawSlicesUnderHole = enabled;
    }

    /** Stored only: the stand-in does not rotate. */
    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    private float total(PieDataSet set) {
        float total = 0f;
        for (Entry e : set.getYVals()) total += Math.abs(e.getVal());
        return total;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        PieDataSet set = data.getDataSet();
        float left = dp(extraLeft), top = dp(extraTop);
        float right = getWidth() - dp(extraRight), bottom = getHeight() - dp(extraBottom) - legendHeight();
        float radius = Math.min(right - left, bottom - top) / 2f - dp(10f);
        if (radius <= 0f) return;
        float cx = (left + right) / 2f, cy = (top + bottom) / 2f;
        circle.set(cx - radius, cy - radius, cx + radius, cy + radius);
        List<Entry> entries = set.getYVals();
        float total = total(set);
        float shift = dp(6f);

        paint.setStyle(Paint.Style.FILL);
        float angle = START_ANGLE;
        for (int i = 0; i < entries.size(); i++) {
            Entry e = entries.get(i);
            float sweep = total > 0f ? Math.abs(e.getVal()) / total * 360f : 0f;
            float space = sweep > set.getSliceSpace() ? set.getSliceSpace() : 0f;
            RectF r = circle;
            if (isHighlighted(0, e.getXIndex())) r = new RectF(circle.left - shift, circle.top - shift, circle.right + shift, circle.bottom + shift);
            paint.setColor(set.getColor(i));
            if (sweep > 0f) canvas.drawArc(r, angle + space / 2f, sweep - space, true, paint);
            angle += sweep;
        }

        float holeRadius = radius * holeRadiusPercent / 100f;
        if (transparentCircleRadiusPercent > holeRadiusPercent) {
            paint.setColor(Color.argb(100, 255, 255, 255));
            canvas.drawCircle(cx, cy, radius * transparentCircleRadiusPercent / 100f, paint);
        }
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, holeRadius, paint);

        // Value and label of each slice, halfway across the ring.
        float textRadius = (radius + holeRadius) / 2f;
        List<String> labels = data.getXVals();
        angle = START_ANGLE;
        for (int i = 0; i < entries.size(); i++) {
            Entry e = entries.get(i);
            float sweep = total > 0f ? Math.abs(e.getVal()) / total * 360f : 0f;
            double mid = Math.toRadians(angle + sweep / 2f);
            angle += sweep;
            if (sweep == 0f) continue;
            float x = cx + (float) Math.cos(mid) * textRadius;
            float y = cy + (float) Math.sin(mid) * textRadius;
            setValuePaint(set, i);
            if (set.isDrawValuesEnabled()) {
                float value = usePercentValues && total > 0f ? e.getVal() / total * 100f : e.getVal();
                canvas.drawText(formatValue(set, 0, value, e), x, y, textPaint);
            }
            int xIndex = e.getXIndex();
            if (xIndex >= 0 && xIndex < labels.size() && labels.get(xIndex) != null && !labels.get(xIndex).isEmpty()) {
                textPaint.setColor(Color.WHITE);
                canvas.drawText(labels.get(xIndex), x, y + textPaint.getTextSize() * 1.2f, textPaint);
            }
        }

        if (centerText.length() > 0) {
            textPaint.setColor(Color.BLACK);
            textPaint.setTextSize(dp(centerTextSize));
            textPaint.setTypeface(centerTextTypeface);
            textPaint.setTextAlign(Paint.Align.CENTER);
            String[] lines = centerText.toString().split("\n");
            float lineHeight = textPaint.getTextSize() * 1.2f;
            float y = cy - lineHeight * (lines.length - 1) / 2f + textPaint.getTextSize() / 3f;
            for (String line : lines) {
                canvas.drawText(line, cx, y, textPaint);
                y += lineHeight;
            }
        }
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        PieDataSet set = data.getDataSet();
        float dx = x - circle.centerX(), dy = y - circle.centerY();
        float distance = (float) Math.sqrt(dx * dx + dy * dy);
        float radius = circle.width() / 2f;
        if (set == null || distance > radius || distance < radius * holeRadiusPercent / 100f) return null;
        float touchAngle = (float) Math.toDegrees(Math.atan2(dy, dx));
        // Turns the tap's angle into degrees clockwise past the top. For a tap straight above the
        // centre, atan2 gives -90, and (-90 - 270) % 360, plus 360, then % 360 is 0, so the first
        // slice with any sweep is chosen.
        float fromStart = ((touchAngle - START_ANGLE) % 360f + 360f) % 360f;
        float total = total(set);
        float angle = 0f;
        for (Entry e : set.getYVals()) {
            angle += total > 0f ? Math.abs(e.getVal()) / total * 360f : 0f;
            if (fromStart < angle) return new Highlight(e.getXIndex(), 0);
        }
        return null;
    }
}
