// Stand-in for MPAndroidChart v2.x (no registry serves it): bars and lines in one chart, drawn in the draw order.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class CombinedChart extends BarLineChartBase<CombinedData> {
    public enum DrawOrder { BAR, BUBBLE, LINE, CANDLE, SCATTER }

    private DrawOrder[] drawOrder = {DrawOrder.BAR, DrawOrder.BUBBLE, DrawOrder.LINE, DrawOrder.CANDLE, DrawOrder.SCATTER};
    protected boolean drawHighlightArrow = false;

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawOrder(DrawOrder[] order) {
        if (order != null && order.length > 0) drawOrder = order;
        invalidate();
    }

    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
        invalidate();
    }

    /** Stored only: the stand-in draws no arrow over a selected bar. */
    public void setDrawHighlightArrow(boolean enabled) {
        drawHighlightArrow = enabled;
    }

    public BarData getBarData() {
        return data == null ? null : data.getBarData();
    }

    @Override
    protected void drawDataSets(Canvas canvas) {
        List<DataSet<? extends Entry>> sets = data.getDataSets();
        for (DrawOrder order : drawOrder) {
            for (int i = 0; i < sets.size(); i++) {
                DataSet<? extends Entry> set = sets.get(i);
                // Only bar and line sets are drawn here, so BUBBLE, CANDLE and SCATTER in the
                // order draw nothing, while the library draws those chart types too.
                if (order == DrawOrder.BAR && set instanceof BarDataSet
                        || order == DrawOrder.LINE && set instanceof LineDataSet) {
                    drawDataSet(canvas, set, i);
                }
            }
        }
    }
}
