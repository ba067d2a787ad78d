// Stand-in for WilliamChart 2.5 (the served 2.2 has another package layout): each LineSet as a line through its
// values, evenly spaced from left to right, from zero (or the lowest value) at the bottom to the highest at the top;
// labels under the points unless the x labels are NONE.
package com.db.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.db.chart.model.ChartEntry;
import com.db.chart.model.ChartSet;
import com.db.chart.model.LineSet;
import com.db.chart.renderer.AxisRenderer;

import java.util.ArrayList;
import java.util.List;

/**
 * Each set is drawn as one straight stroked path in the set's color and thickness. WilliamChart's
 * LineChartView can also draw dots, an area fill and smoothed curves from a LineSet, but this stub
 * draws none of them. Each point still gets a touch region in entryRegions.
 */
public class LineChartView extends ChartView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChartView(Context context) {
        super(context);
    }

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        float min = 0f, max = 0f;
        for (ChartSet set : data) {
            for (ChartEntry e : set.getEntries()) {
                min = Math.min(min, e.getValue());
                max = Math.max(max, e.getValue());
            }
        }
        if (max == min) max = min + 1f;
        boolean labels = xLabels != AxisRenderer.LabelPosition.NONE;
        paint.setTextSize(dp(10f));
        paint.setTextAlign(Paint.Align.CENTER);
        float pad = dp(8f);
        float left = pad, right = getWidth() - pad, top = pad;
        float bottom = getHeight() - pad - (labels ? paint.getTextSize() + dp(4f) : 0f);
        if (right <= left || bottom <= top) return;
        for (ChartSet set : data) {
            List<ChartEntry> entries = set.getEntries();
            List<Rect> regions = new ArrayList<>();
            entryRegions.add(regions);
            float step = entries.size() > 1 ? (right - left) / (entries.size() - 1) : 0f;
            Path path = new Path();
            for (int i = 0; i < entries.size(); i++) {
                float x = entries.size() > 1 ? left + i * step : (left + right) / 2f;
                float y = bottom - (entries.get(i).getValue() - min) / (max - min) * (bottom - top);
                if (i == 0) path.moveTo(x, y);
                else path.lineTo(x, y);
                int r = (int) dp(12f);
                regions.add(new Rect((int) x - r, (int) y - r, (int) x + r, (int) y + r));
                String label = entries.get(i).getLabel();
                if (labels && label != null && !label.isEmpty()) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(Color.DKGRAY);
                    canvas.drawText(label, x, getHeight() - pad, paint);
                }
            }
            LineSet line = set instanceof LineSet ? (LineSet) set : null;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(line == null ? 4f : line.getThickness());
            paint.setColor(line == null ? Color.BLACK : line.getColor());
            canvas.drawPath(path, paint);
        }
    }
}
