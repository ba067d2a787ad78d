// Stand-in for MPAndroidChart v2.x (no registry serves it): the base of every chart view. It keeps the data and
// settings, draws the "no data" text, the description and the legend, and turns a tap into a selection
// (OnChartValueSelectedListener) through the subclass's getHighlightByTouchPoint. Animations are not run: the
// chart draws its final state at once.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {
    protected T data;
    protected String description = "Description";
    protected String noDataText = "No chart data available.";
    protected boolean touchEnabled = true;
    protected boolean highlightPerTapEnabled = true;
    protected OnChartValueSelectedListener selectionListener;
    protected MarkerView markerView;
    protected final Legend legend = new Legend();
    protected Highlight[] highlighted;
    /** Extra space around the chart, in dp. */
    protected float extraLeft, extraTop, extraRight, extraBottom;
    protected final ViewPortHandler viewPortHandler = new ViewPortHandler();
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat defaultFormat = new DecimalFormat("###,###,##0.0");

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(T data) {
        this.data = data;
        highlighted = null;
        if (data != null) data.notifyDataChanged();
        invalidate();
    }

    public T getData() {
        return data;
    }

    public void clear() {
        data = null;
        highlighted = null;
        invalidate();
    }

    public void setDescription(String description) {
        this.description = description == null ? "" : description;
        invalidate();
    }

    public void setNoDataText(String text) {
        noDataText = text;
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    public void setMarkerView(MarkerView markerView) {
        this.markerView = markerView;
    }

    public Legend getLegend() {
        return legend;
    }

    /** Extra space on each side, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraLeft = left;
        extraTop = top;
        extraRight = right;
        extraBottom = bottom;
        invalidate();
    }

    /** Shows the chart; the stand-in draws the end state at once instead of animating for these durations. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    /** Selects these entries (null selects nothing) without telling the listener. */
    public void highlightValues(Highlight[] highs) {
        highlighted = highs == null || highs.length == 0 ? null : highs;
        invalidate();
    }

    protected boolean hasData() {
        return data != null && data.getYValCount() > 0;
    }

    protected boolean isHighlighted(int dataSetIndex, int xIndex) {
        if (highlighted == null) return false;
        for (Highlight h : highlighted) {
            if (h != null && h.getDataSetIndex() == dataSetIndex && h.getXIndex() == xIndex) return true;
        }
        return false;
    }

    protected Entry entryFor(Highlight h) {
        DataSet<? extends Entry> set = data == null ? null : data.getDataSetByIndex(h.getDataSetIndex());
        return set == null ? null : set.getEntryForXIndex(h.getXIndex());
    }

    protected float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** The text drawn for an entry's value: the set's formatter, or one decimal place. */
    protected String formatValue(DataSet<? extends Entry> set, int dataSetIndex, float value, Entry e) {
        ValueFormatter formatter = set.getValueFormatter();
        return formatter != null ? formatter.getFormattedValue(value, e, dataSetIndex, viewPortHandler) : defaultFormat.format(value);
    }

    protected void setValuePaint(DataSet<? extends Entry> set, int index) {
        textPaint.setColor(set.getValueTextColor(index));
        textPaint.setTextSize(dp(set.getValueTextSize()));
        textPaint.setTypeface(set.getValueTypeface());
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Height in px taken by the legend at the bottom (0 when it is off or has nothing to show). */
    protected float legendHeight() {
        if (!legend.isEnabled() || data == null) return 0f;
        for (DataSet<? extends Entry> set : data.getDataSets()) {
            if (set.getLabel() != null && !set.getLabel().isEmpty()) return dp(20f);
        }
        return 0f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasData()) {
            textPaint.setColor(Color.rgb(247, 189, 51));
            textPaint.setTextSize(dp(12f));
            textPaint.setTypeface(null);
            textPaint.setTextAlign(Paint.Align.CENTER);
            if (noDataText != null) canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        drawChart(canvas);
        drawLegend(canvas);
        if (description != null && !description.isEmpty()) {
            textPaint.setColor(Color.BLACK);
            textPaint.setTextSize(dp(8f));
            textPaint.setTypeface(null);
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - dp(extraRight) - dp(4f), getHeight() - dp(extraBottom) - dp(4f), textPaint);
        }
    }

    private void drawLegend(Canvas canvas) {
        float height = legendHeight();
        if (height == 0f) return;
        float x = dp(extraLeft) + dp(6f);
        float box = dp(8f);
        float baseline = getHeight() - dp(extraBottom) - dp(6f);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(dp(10f));
        textPaint.setTypeface(null);
        textPaint.setTextAlign(Paint.Align.LEFT);
        for (DataSet<? extends Entry> set : data.getDataSets()) {
            if (set.getLabel() == null || set.getLabel().isEmpty()) continue;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getColor(0));
            canvas.drawRect(x, baseline - box, x + box, baseline, paint);
            x += box + dp(4f);
            canvas.drawText(set.getLabel(), x, baseline, textPaint);
            x += textPaint.measureText(set.getLabel()) + dp(10f);
        }
    }

    /** Draws the marker view, if one is set, at this position for this selected entry. */
    protected void drawMarker(Canvas canvas, Entry e, Highlight h, float x, float y) {
        if (markerView == null || e == null) return;
        markerView.refreshContent(e, h);
        markerView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        markerView.layout(0, 0, markerView.getMeasuredWidth(), markerView.getMeasuredHeight());
        markerView.draw(canvas, x, y);
    }

    protected abstract void drawChart(Canvas canvas);

    /** The entry under this point, or null. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || !hasData()) return super.onTouchEvent(event);
        // Every ACTION_UP counts as a tap where the finger lifted, however far it moved; the
        // library passes touches through gesture detectors that also drag, zoom and fling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) return true;
        if (event.getAction() != MotionEvent.ACTION_UP) return true;
        Highlight h = highlightPerTapEnabled ? getHighlightByTouchPoint(event.getX(), event.getY()) : null;
        Entry e = h == null ? null : entryFor(h);
        // A tap on nothing, or on the entry already selected, clears the selection.
        if (e == null || (highlighted != null && h.equalTo(highlighted[0]))) {
            highlighted = null;
            if (selectionListener != null) selectionListener.onNothingSelected();
        } else {
            highlighted = new Highlight[]{h};
            if (selectionListener != null) selectionListener.onValueSelected(e, h.getDataSetIndex(), h);
        }
        invalidate();
        performClick();
        return true;
    }
}
