// Stand-in for MPAndroidChart v2.x (no registry serves it): the x labels and data sets a chart draws, with
// their value range and settings that apply to every set.
package com.github.mikephil.charting.data;

import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

public class ChartData<T extends DataSet<? extends Entry>> {
    protected final List<String> xVals;
    protected final List<T> dataSets = new ArrayList<>();
    private float yMin;
    private float yMax;

    public ChartData() {
        this(new ArrayList<String>());
    }

    public ChartData(List<String> xVals) {
        this.xVals = xVals == null ? new ArrayList<String>() : xVals;
    }

    public ChartData(List<String> xVals, T dataSet) {
        this(xVals);
        if (dataSet != null) dataSets.add(dataSet);
        notifyDataChanged();
    }

    public List<String> getXVals() {
        return xVals;
    }

    /** The number of x positions: the labels, or more when an entry sits beyond them. */
    public int getXValCount() {
        int count = xVals.size();
        for (T set : dataSets) {
            for (Entry e : set.getYVals()) count = Math.max(count, e.getXIndex() + 1);
        }
        return count;
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return index >= 0 && index < dataSets.size() ? dataSets.get(index) : null;
    }

    public void addDataSet(T dataSet) {
        if (dataSet == null) return;
        dataSets.add(dataSet);
        notifyDataChanged();
    }

    public int getYValCount() {
        int count = 0;
        for (T set : dataSets) count += set.getEntryCount();
        return count;
    }

    /** Recomputes the value range after the data sets or their entries changed. */
    public void notifyDataChanged() {
        boolean any = false;
        float min = 0f, max = 0f;
        for (T set : dataSets) {
            if (set.getEntryCount() == 0) continue;
            min = any ? Math.min(min, set.getYMin()) : set.getYMin();
            max = any ? Math.max(max, set.getYMax()) : set.getYMax();
            any = true;
        }
        yMin = min;
        yMax = max;
    }

    public float getYMin() {
        return yMin;
    }

    public float getYMax() {
        return yMax;
    }

    public void clearValues() {
        dataSets.clear();
        notifyDataChanged();
    }

    public void setValueTextColor(int color) {
        for (T set : dataSets) set.setValueTextColor(color);
    }

    public void setValueTextSize(float size) {
        for (T set : dataSets) set.setValueTextSize(size);
    }

    public void setValueTypeface(Typeface typeface) {
        for (T set : dataSets) set.setValueTypeface(typeface);
    }

    public void setDrawValues(boolean enabled) {
        for (T set : dataSets) set.setDrawValues(enabled);
    }
}
