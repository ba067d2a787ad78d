// Stand-in for WilliamChart 2.5 (the served 2.2 has another package layout): one row per bar, top to bottom in set
// order, each as long as its share of the highest value, in its own colour (or the default one), with its label at
// the left (unless the x labels are NONE) and its value at the bar's end.
package com.db.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.db.chart.model.ChartEntry;
import com.db.chart.model.ChartSet;
import com.db.chart.renderer.AxisRenderer;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class HorizontalBarChartView extends ChartView {
    private static final int DEFAULT_BAR_COLOR = Color.rgb(120, 144, 156);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat valueFormat = new DecimalFormat("###,###,##0.#");

    public HorizontalBarChartView(Context context) {
        super(context);
    }

    public HorizontalBarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        int rows = 0;
        float max = 0f;
        for (ChartSet set : data) {
            rows += set.size();
            for (ChartEntry e : set.getEntries()) max = Math.max(max, e.getValue());
        }
        if (rows == 0) return;
        if (max <= 0f) max = 1f;
        boolean labels = xLabels != AxisRenderer.LabelPosition.NONE;
        paint.setTextSize(dp(11f));
        float labelWidth = 0f;
        if (labels) {
            for (ChartSet set : data) {
                for (ChartEntry e : set.getEntries()) {
                    if (e.getLabel() != null) labelWidth = Math.max(labelWidth, paint.measureText(e.getLabel()));
                }
            }
        }
        float pad = dp(6f);
        float left = pad + (labelWidth > 0f ? labelWidth + pad : 0f);
        float right = getWidth() - pad - paint.measureText(valueFormat.format(max)) - pad;
        float rowHeight = (getHeight() - 2 * pad) / rows;
        if (right <= left || rowHeight <= 0f) return;
        int row = 0;
        for (ChartSet set : data) {
            List<Rect> regions = new ArrayList<>();
            entryRegions.add(regions);
            for (ChartEntry e : set.getEntries()) {
                float top = pad + row * rowHeight + rowHeight * 0.15f;
                float bottom = pad + (row + 1) * rowHeight - rowHeight * 0.15f;
                float end = left + Math.max(e.getValue(), 0f) / max * (right - left);
                float baseline = (top + bottom) / 2f + paint.getTextSize() / 3f;
                paint.setColor(e.hasColor() ? e.getColor() : DEFAULT_BAR_COLOR);
                canvas.drawRect(left, top, end, bottom, paint);
                regions.add(new Rect((int) left, (int) top, (int) Math.max(end, left + dp(12f)), (int) bottom));
                paint.setColor(Color.DKGRAY);
                if (labels && e.getLabel() != null) {
                    paint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(e.getLabel(), left - pad, baseline, paint);
                }
                paint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(valueFormat.format(e.getValue()), end + pad, baseline, paint);
                row++;
            }
        }
    }
}
