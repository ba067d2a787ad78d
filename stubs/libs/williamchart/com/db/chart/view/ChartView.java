// Stand-in for WilliamChart 2.5 (the served 2.2 has another package layout): the base of the chart views. It holds
// the sets, draws them once show() is called (at once, without animating; the animation's end action is then
// posted), and on a tap tells the entry click listener which entry was hit, or performs a plain click.
package com.db.chart.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.db.chart.animation.Animation;
import com.db.chart.listener.OnEntryClickListener;
import com.db.chart.model.ChartSet;
import com.db.chart.renderer.AxisRenderer;
import com.db.chart.tooltip.Tooltip;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartView extends RelativeLayout {
    protected final ArrayList<ChartSet> data = new ArrayList<>();
    protected AxisRenderer.LabelPosition xLabels = AxisRenderer.LabelPosition.OUTSIDE;
    protected Tooltip tooltip;
    protected OnEntryClickListener entryClickListener;
    /** The area of each drawn entry, per set, as of the last draw. */
    protected final List<List<Rect>> entryRegions = new ArrayList<>();
    private boolean shown;

    public ChartView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void addData(ChartSet set) {
        data.add(set);
    }

    public ArrayList<ChartSet> getData() {
        return data;
    }

    public void show() {
        shown = true;
        invalidate();
    }

    public void show(Animation animation) {
        show();
        if (animation != null && animation.getEndAction() != null) {
            new Handler(Looper.getMainLooper()).post(animation.getEndAction());
        }
    }

    /** Removes the sets and hides the chart until it is shown again. */
    public void reset() {
        data.clear();
        entryRegions.clear();
        shown = false;
        invalidate();
    }

    public ChartView setXLabels(AxisRenderer.LabelPosition position) {
        xLabels = position;
        invalidate();
        return this;
    }

    public void setTooltip(Tooltip tooltip) {
        this.tooltip = tooltip;
    }

    public void setOnEntryClickListener(OnEntryClickListener listener) {
        entryClickListener = listener;
    }

    protected float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        entryRegions.clear();
        if (!shown || data.isEmpty()) return;
        drawData(canvas);
    }

    /** Draws the sets and fills entryRegions with one Rect per entry. */
    protected abstract void drawData(Canvas canvas);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) return true;
        if (event.getAction() != MotionEvent.ACTION_UP) return super.onTouchEvent(event);
        if (entryClickListener != null) {
            for (int set = 0; set < entryRegions.size(); set++) {
                List<Rect> regions = entryRegions.get(set);
                for (int entry = 0; entry < regions.size(); entry++) {
                    Rect rect = regions.get(entry);
                    if (rect.contains((int) event.getX(), (int) event.getY())) {
                        entryClickListener.onClick(set, entry, new Rect(rect));
                        return true;
                    }
                }
            }
        }
        performClick();
        return true;
    }
}
