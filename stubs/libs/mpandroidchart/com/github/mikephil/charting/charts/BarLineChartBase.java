// Stand-in for MPAndroidChart v2.x (no registry serves it): the base of the bar/line charts. It draws the value
// axes, the x labels, each data set as bars or a line (with value texts when the set draws them), the selected
// entry's highlight and marker, and finds the entry under a tap by its x slot.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;

import java.text.DecimalFormat;
import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {
    private static final int AXIS_STEPS = 4;

    protected final XAxis xAxis = new XAxis();
    protected final YAxis axisLeft = new YAxis();
    protected final YAxis axisRight = new YAxis();
    protected boolean pinchZoom = false;
    protected boolean doubleTapToZoom = true;
    protected boolean drawGridBackground = true;
    protected boolean drawBarShadow = false;
    private final DecimalFormat axisFormat = new DecimalFormat("###,###,##0.#");
    private float yMin, yMax, slot;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** Stored only: the stand-in does not zoom. */
    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    /** Stored only: the stand-in does not zoom. */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
        invalidate();
    }

    private void axisTextPaint() {
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(dp(10f));
        textPaint.setTypeface(null);
    }

    @Override
    protected void drawChart(Canvas canvas) {
        axisTextPaint();
        float textHeight = textPaint.getTextSize();
        yMin = Math.min(0f, data.getYMin());
        yMax = Math.max(data.getYMax(), yMin);
        if (yMax == yMin) yMax = yMin + 1f;
        float labelWidth = textPaint.measureText(axisFormat.format(yMax)) + dp(6f);
        boolean labelsBottom = xAxis.isEnabled() && xAxis.getPosition() != XAxis.XAxisPosition.TOP
                && xAxis.getPosition() != XAxis.XAxisPosition.TOP_INSIDE;
        boolean labelsTop = xAxis.isEnabled() && !labelsBottom;
        RectF content = viewPortHandler.getContentRect();
        content.set(dp(extraLeft) + dp(4f) + (axisLeft.isEnabled() ? labelWidth : 0f),
                dp(extraTop) + dp(4f) + textHeight + (labelsTop ? textHeight + dp(4f) : 0f),
                getWidth() - dp(extraRight) - dp(4f) - (axisRight.isEnabled() ? labelWidth : 0f),
                getHeight() - dp(extraBottom) - dp(4f) - (labelsBottom ? textHeight + dp(4f) : 0f) - legendHeight());
        if (content.width() <= 0 || content.height() <= 0) return;
        slot = content.width() / Math.max(1, data.getXValCount());

        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        drawValueAxes(canvas, content);
        drawXLabels(canvas, content, labelsBottom, textHeight);
        drawDataSets(canvas);
        drawHighlights(canvas, content);
    }

    private void drawValueAxes(Canvas canvas, RectF content) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(0.5f));
        paint.setColor(Color.LTGRAY);
        for (int i = 0; i <= AXIS_STEPS; i++) {
            float value = yMin + (yMax - yMin) * i / AXIS_STEPS;
            float y = yPos(value);
            if (axisLeft.isEnabled() && axisLeft.isDrawGridLinesEnabled()
                    || axisRight.isEnabled() && axisRight.isDrawGridLinesEnabled()) {
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
            String text = axisFormat.format(value);
            if (axisLeft.isEnabled()) {
                textPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(text, content.left - dp(3f), y + textPaint.getTextSize() / 3f, textPaint);
            }
            if (axisRight.isEnabled()) {
                textPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(text, content.right + dp(3f), y + textPaint.getTextSize() / 3f, textPaint);
            }
        }
    }

    private void drawXLabels(Canvas canvas, RectF content, boolean bottom, float textHeight) {
        if (!xAxis.isEnabled()) return;
        List<String> labels = data.getXVals();
        int modulus = xAxis.getLabelModulus();
        if (modulus <= 0) {
            float widest = 1f;
            for (String label : labels) widest = Math.max(widest, textPaint.measureText(label == null ? "" : label));
            modulus = Math.max(1, (int) Math.ceil((widest + dp(4f)) / slot));
        }
        float y = bottom ? content.bottom + textHeight + dp(2f) : content.top - dp(4f);
        textPaint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.LTGRAY);
        for (int i = 0; i < labels.size(); i += modulus) {
            float x = xPos(i);
            if (xAxis.isDrawGridLinesEnabled()) canvas.drawLine(x, content.top, x, content.bottom, paint);
            String label = labels.get(i);
            if (label == null || label.isEmpty()) continue;
            if (xAxis.isAvoidFirstLastClippingEnabled()) {
                float half = textPaint.measureText(label) / 2f;
                x = Math.max(half, Math.min(getWidth() - half, x));
            }
            canvas.drawText(label, x, y, textPaint);
        }
    }

    /** Draws the data sets in list order; a combined chart draws them in its draw order. */
    protected void drawDataSets(Canvas canvas) {
        List<? extends DataSet<? extends Entry>> sets = data.getDataSets();
        for (int i = 0; i < sets.size(); i++) drawDataSet(canvas, sets.get(i), i);
    }

    protected void drawDataSet(Canvas canvas, DataSet<? extends Entry> set, int dataSetIndex) {
        if (set instanceof BarDataSet) drawBars(canvas, (BarDataSet) set, dataSetIndex);
        else drawLine(canvas, set, dataSetIndex);
    }

    /**
     * Bars of several bar sets are drawn over each other in the same slot, whereas the library
     * sets them side by side as a group.
     */
    private void drawBars(Canvas canvas, BarDataSet set, int dataSetIndex) {
        RectF content = viewPortHandler.getContentRect();
        paint.setStyle(Paint.Style.FILL);
        List<? extends Entry> entries = set.getYVals();
        for (int i = 0; i < entries.size(); i++) {
            Entry e = entries.get(i);
            float x = xPos(e.getXIndex());
            float half = slot * 0.35f;
            if (drawBarShadow) {
                paint.setColor(set.getBarShadowColor());
                canvas.drawRect(x - half, content.top, x + half, content.bottom, paint);
            }
            float top = yPos(Math.max(e.getVal(), 0f));
            float bottom = yPos(Math.min(e.getVal(), 0f));
            paint.setColor(set.getColor(i));
            canvas.drawRect(x - half, top, x + half, bottom, paint);
            if (isHighlighted(dataSetIndex, e.getXIndex())) {
                paint.setColor(set.getHighLightColor());
                paint.setAlpha(set.getHighLightAlpha());
                canvas.drawRect(x - half, top, x + half, bottom, paint);
                paint.setAlpha(255);
            }
            if (set.isDrawValuesEnabled()) {
                setValuePaint(set, i);
                canvas.drawText(formatValue(set, dataSetIndex, e.getVal(), e), x, top - dp(3f), textPaint);
            }
        }
    }

    private void drawLine(Canvas canvas, DataSet<? extends Entry> set, int dataSetIndex) {
        List<? extends Entry> entries = set.getYVals();
        if (entries.isEmpty()) return;
        LineDataSet line = set instanceof LineDataSet ? (LineDataSet) set : null;
        Path path = new Path();
        for (int i = 0; i < entries.size(); i++) {
            Entry e = entries.get(i);
            if (i == 0) path.moveTo(xPos(e.getXIndex()), yPos(e.getVal()));
            else path.lineTo(xPos(e.getXIndex()), yPos(e.getVal()));
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(line == null ? 2.5f : line.getLineWidth()));
        paint.setColor(set.getColor(0));
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < entries.size(); i++) {
            Entry e = entries.get(i);
            float x = xPos(e.getXIndex()), y = yPos(e.getVal());
            if (line != null) {
                paint.setColor(line.getCircleColor(i));
                canvas.drawCircle(x, y, dp(line.getCircleRadius()), paint);
                if (line.isDrawCircleHoleEnabled()) {
                    paint.setColor(Color.WHITE);
                    canvas.drawCircle(x, y, dp(line.getCircleRadius()) / 2f, paint);
                }
            }
            if (set.isDrawValuesEnabled()) {
                setValuePaint(set, i);
                canvas.drawText(formatValue(set, dataSetIndex, e.getVal(), e), x, y - dp(6f), textPaint);
            }
        }
    }

    private void drawHighlights(Canvas canvas, RectF content) {
        if (highlighted == null) return;
        for (Highlight h : highlighted) {
            Entry e = h == null ? null : entryFor(h);
            if (e == null) continue;
            float x = xPos(e.getXIndex()), y = yPos(e.getVal());
            DataSet<? extends Entry> set = data.getDataSetByIndex(h.getDataSetIndex());
            if (set instanceof LineDataSet) {
                LineDataSet line = (LineDataSet) set;
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(dp(1f));
                paint.setColor(line.getHighLightColor());
                if (line.isVerticalHighlightIndicatorEnabled()) canvas.drawLine(x, content.top, x, content.bottom, paint);
                if (line.isHorizontalHighlightIndicatorEnabled()) canvas.drawLine(content.left, y, content.right, y, paint);
            }
            drawMarker(canvas, e, h, x, y);
        }
    }

    /**
     * Each x index is centred in an equal slot, for lines as well as bars. For example, 4 x values
     * over a 400 px content width put index 0 at 50 px from the left. The library's line chart
     * instead puts the first and last index on the content's edges.
     */
    protected float xPos(int xIndex) {
        return viewPortHandler.getContentRect().left + (xIndex + 0.5f) * slot;
    }

    protected float yPos(float value) {
        RectF content = viewPortHandler.getContentRect();
        return content.bottom - (value - yMin) / (yMax - yMin) * content.height();
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        RectF content = viewPortHandler.getContentRect();
        if (slot <= 0f || x < content.left || x > content.right) return null;
        int xIndex = (int) ((x - content.left) / slot);
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        List<? extends DataSet<? extends Entry>> sets = data.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            DataSet<? extends Entry> set = sets.get(i);
            Entry e = set.isHighlightEnabled() ? set.getEntryForXIndex(xIndex) : null;
            if (e == null) continue;
            float distance = Math.abs(yPos(e.getVal()) - y);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = new Highlight(xIndex, i);
            }
        }
        return best;
    }
}
